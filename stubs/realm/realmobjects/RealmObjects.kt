// Stands in for Realm's internals so the generated model code compiles.
package realmobjects

import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

interface RealmObjectCompanion {
    fun newInstance(): Any
    fun realmSchema(): RealmClassImpl
    fun realmClassName(): String
    fun realmClass(): KClass<*>
    fun realmPrimaryKey(): KMutableProperty1<*, *>
    fun realmFields(): Map<String, Any>
    fun realmClassKind(): RealmClassKind
}
