/*
 * Realm model for a named, per-profile channel group keyed by string id, with timestamps and a
 * deleted flag.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

public class RealmGroup : RealmObject {
    @PrimaryKey
    public var id: String = ""

    public var name: String = ""

    @Index
    public var profileId: Long = 0

    public var creation_date: Long = 0

    public var lastModificationDate: Long = 0

    public var deleted: Boolean = false

    /**
     * A RealmSet, so each channel entry is held at most once.
     */
    public var channels: RealmSet<RealmChannelInGroup> = realmSetOf()
}
