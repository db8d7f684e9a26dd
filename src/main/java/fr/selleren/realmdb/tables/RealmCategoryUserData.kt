/*
 * Realm object storing per-category user settings, with the no-argument constructor Realm requires
 * and a secondary constructor that fills every field.
 */
package fr.selleren.realmdb.tables

import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class RealmCategoryUserData() : RealmObject {

    /**
     * Primary key, so each stored object needs a distinct id.
     */
    @PrimaryKey
    var internal_category_id: String = ""

    var favorite_date: Long? = null
    var is_hidden: Boolean = false

    /**
     * Realm dictionaries always have String keys, so this maps strings to Int values.
     */
    var ordering: RealmDictionary<Int> = realmDictionaryOf()

    constructor(
        internal_category_id: String,
        favorite_date: Long?,
        is_hidden: Boolean,
        ordering: RealmDictionary<Int>
    ) : this() {
        this.internal_category_id = internal_category_id
        this.favorite_date = favorite_date
        this.is_hidden = is_hidden
        this.ordering = ordering
    }
}
