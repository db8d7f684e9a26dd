/*
 * Realm model row linking one channel to one group, with an add time and a removed flag.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class RealmChannelInGroup : RealmObject {

    @PrimaryKey
    var id: String = ""

    /**
     * Both link ends are indexed, so lookups by either side use an index.
     */
    @Index
    var channelId: Long = 0

    @Index
    var groupId: String = ""

    var addDate: Long = 0

    var isRemoved: Boolean = false
        private set
}
