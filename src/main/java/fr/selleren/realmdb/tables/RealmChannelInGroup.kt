/*
 * Stores one Realm record per channel-in-group membership, keyed by a string id, with the channel
 * and group ids indexed for lookups and an add time and removal flag kept alongside.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The empty primary constructor lets Realm create instances itself; the secondary constructor
 * fills every field at once.
 */
class RealmChannelInGroup() : RealmObject {
    @PrimaryKey
    var id: String = ""

    @Index
    var internal_channel_id: String = ""

    @Index
    var group_id: String = ""

    var add_date: Long = 0L
    var is_removed: Boolean = false

    /**
     * The id is taken as given and is not checked against makeKey(group_id, internal_channel_id),
     * so the caller keeps the two consistent.
     */
    constructor(id: String, internal_channel_id: String, group_id: String, addDate: Long, removed: Boolean): this() {
        this.id = id
        this.internal_channel_id = internal_channel_id
        this.group_id = group_id
        this.add_date = addDate
        this.is_removed = removed
    }

    companion object {
        // Primary key of a channel's membership in a group: "<group_id>#<internal_channel_id>"
        fun makeKey(group_id: String, internal_channel_id: String): String {
            return group_id + "#" + internal_channel_id
        }
    }
}
