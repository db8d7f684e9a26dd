/*
 * Embedded Realm value recording a favorite flag and its date.
 */
package fr.selleren.realmdb.migration

import io.realm.kotlin.types.EmbeddedRealmObject

public class RealmFavorite : EmbeddedRealmObject {
    public var date: Long = 0

    public var isFavorite: Boolean = false
}
