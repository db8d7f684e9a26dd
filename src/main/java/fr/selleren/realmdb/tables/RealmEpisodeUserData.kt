/*
 * Realm object storing per-episode user data, with playback state that may be absent. It is keyed
 * by episode id and indexed by series id, so all episodes of one series can be queried without a
 * full scan.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class RealmEpisodeUserData : RealmObject {
    /**
     * As primary key, each episode id can occur at most once, so writing the same id again targets
     * the existing row.
     */
    @PrimaryKey
    var internal_episode_id: String = ""

    @Index
    var internal_series_id: String = ""
    var playback: RealmPlayback? = null

    /**
     * Realm needs this no-argument constructor to build instances when reading.
     */
    constructor() {}

    constructor(
        internal_episode_id: String,
        internal_series_id: String,
        playback: RealmPlayback?
    ) : this() {
        this.internal_episode_id = internal_episode_id
        this.internal_series_id = internal_series_id
        this.playback = playback
    }

    override fun toString(): String {
        return "RealmEpisodeUserData(internal_episode_id='$internal_episode_id', internal_series_id='$internal_series_id', playback=$playback)"
    }
}
