/*
 * Embedded Realm object holding cloud-sync settings; it is stored only inside a parent object, and
 * a new instance is disabled, with date zero and an empty id.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.EmbeddedRealmObject

class RealmCloudSyncPreferences : EmbeddedRealmObject {
    var enabled = false
    var latest_sync_date: Long = 0
    var user_id: String = ""

    constructor() {
    }

    /**
     * The parameters come in a different order from the fields: the date comes before the flag.
     */
    constructor(
        latest_sync_date: Long,
        enabled: Boolean,
        user_id: String
    ) : this() {
        this.enabled = enabled
        this.latest_sync_date = latest_sync_date
        this.user_id = user_id
    }
}
