// Stands in for Realm's schema property builder, so the generated model code compiles.
package realmproperties

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import kotlin.reflect.KClass

/** Builds a schema property; the flags after the link target are nullable, primary key, indexed. */
object PropertyFactory {
    fun create(
        name: String,
        type: PropertyType,
        collectionType: CollectionType,
        linkTarget: KClass<*>?,
        isNullable: Boolean,
        isPrimaryKey: Boolean,
        isIndexed: Boolean
    ): PropertyInfo = PropertyInfo.create(name, "", type, collectionType, linkTarget?.simpleName ?: "", "", isNullable, isPrimaryKey, isIndexed, false)
}
