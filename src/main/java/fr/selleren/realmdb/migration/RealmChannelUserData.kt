/*
 * Realm model holding a channel's user-side state: category, optional playback and favorite
 * objects, and a hidden flag.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class RealmChannelUserData : RealmObject {

    /**
     * As primary key, each channel id has at most one row.
     */
    @PrimaryKey
    var channel_id: Long = 0

    @Index
    var category_id: Long = 0

    var playback: RealmPlayback? = null

    var favoriteData: RealmFavorite? = null

    var is_hidden: Boolean = false
        private set
}
