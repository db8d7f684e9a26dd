/*
 * Realm model storing one user-data record per episode, optionally with playback.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

public class RealmEpisodeUserData : RealmObject {
    @PrimaryKey
    public var episode_id: Long = 0

    /**
     * Indexed for lookups by series.
     */
    @Index
    public var series_id: Long = 0

    public var playback: RealmPlayback? = null
}
