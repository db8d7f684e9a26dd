/*
 * Realm embedded object pairing a favorite flag with a Long date, stored inside a parent object.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.types.EmbeddedRealmObject

open class RealmFavorite: EmbeddedRealmObject {

    var date: Long = 0
    var is_favorite: Boolean = false

    constructor(date: Long, isFavorite: Boolean): this() {
        this.date = date
        this.is_favorite = isFavorite
    }

    /**
     * The no-argument constructor lets Realm build instances; the two-argument constructor calls
     * it first.
     */
    constructor()

}
