package fr.selleren.realmdb.tables

import io.realm.kotlin.types.RealmObject

// Property names are the persisted schema names, so they keep their snake_case form.
class RealmChannelUserData() : RealmObject {
    var internal_channel_id: String = ""
    var playback: RealmPlayback? = null
    var favorite_data: RealmFavorite? = null
    var is_hidden: Boolean = false

    /**
     * Realm builds objects through the empty primary constructor; note this one takes favorite
     * before playback, unlike the property order.
     */
    constructor(favoriteData: RealmFavorite?, playbackData: RealmPlayback?, internal_channel_id: String, is_hidden: Boolean) : this() {
        this.internal_channel_id = internal_channel_id
        this.playback = playbackData
        this.favorite_data = favoriteData
        this.is_hidden = is_hidden
    }
}
