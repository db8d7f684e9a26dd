/*
 * Stores one series' metadata in Realm, keyed by a string id, with an indexed optional TMDB id for
 * lookups.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class RealmSeriesDetails() : RealmObject {
    /**
     * Realm refuses a second stored object with the same key, so each series needs its own value.
     */
    @PrimaryKey
    var internal_series_id: String = ""

    /**
     * Indexed to speed queries filtering on this id.
     */
    @Index
    var tmdb_id: Long? = null

    var name: String? = null

    var tmdb_name: String? = null

    var download_date: Long = 0

    var cover: String? = null

    var backdrop: String? = null

    var logo: String? = null

    var rating: Double? = null

    var short_description: String? = null

    var long_description: String? = null

    var release_date: Long? = null

    var trailer: String? = null

    var episode_duration: Long? = null

    var bad_metadata: Boolean? = null

    var last_metadata_fetch: Long? = null
}
