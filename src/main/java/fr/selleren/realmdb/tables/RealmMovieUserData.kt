/*
 * Stores one movie's user state as a Realm object keyed by movie id, with a hidden flag and
 * optional favorite and playback records.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class RealmMovieUserData : RealmObject {

    @PrimaryKey
    var internal_movie_id: String = ""

    var is_hidden: Boolean = false

    var favorite_data: RealmFavorite? = null
    var playback: RealmPlayback? = null

    /**
     * Realm needs this empty constructor to build instances when reading stored objects.
     */
    constructor() {}

    constructor(
        favorite: RealmFavorite?,
        playback: RealmPlayback?,
        internal_movie_id: String,
        isHidden: Boolean
    ) {
        this.internal_movie_id = internal_movie_id
        this.is_hidden = isHidden
        this.favorite_data = favorite
        this.playback = playback
    }
}
