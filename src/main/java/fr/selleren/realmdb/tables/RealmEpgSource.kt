/*
 * Realm-persisted record of a named source with its URL, history length, optional playlist link,
 * refresh timing and minute offset, created empty by Realm or filled through the full constructor.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey

@Suppress("SpellCheckingInspection")
class RealmEpgSource() : RealmObject {

    /**
     * Primary key, so each id maps to at most one stored object.
     */
    @PrimaryKey
    var id: String = ""

    var name: String = ""

    var url: String = ""

    /**
     * Stored under the snake_case column name given here, not the property name.
     */
    @PersistedName("history_in_days")
    var historyInDays: Long = 0L

    @PersistedName("related_playlist_id")
    var relatedPlaylistId: String? = null

    @PersistedName("last_refresh_date_millis")
    var lastRefreshDateMillis: Long = 0L

    @PersistedName("refresh_interval_millis")
    var refreshIntervalMillis: Long = 0L

    @PersistedName("offset_in_minutes")
    var offsetInMinutes: Long = 0L

    /**
     * Calls the no-argument constructor Realm requires, then assigns every property.
     */
    constructor(
        id: String,
        name: String,
        url: String,
        historyInDays: Long,
        relatedPlaylistId: String?,
        lastRefreshDateMillis: Long,
        refreshIntervalMillis: Long,
        offsetInMinutes: Long
    ) : this() {
        this.id = id
        this.name = name
        this.url = url
        this.historyInDays = historyInDays
        this.relatedPlaylistId = relatedPlaylistId
        this.lastRefreshDateMillis = lastRefreshDateMillis
        this.refreshIntervalMillis = refreshIntervalMillis
        this.offsetInMinutes = offsetInMinutes
    }
}
