// Stands in for Realm's companion interfaces and mediator, so the generated model code compiles.
package realmobject

import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

interface ModelCompanion {
    fun schema(): RealmClassImpl
    fun className(): String
    fun newInstance(): Any
    fun modelClass(): KClass<*>
    fun primaryKey(): KMutableProperty1<*, *>
    fun fields(): Map<String, Any>
    fun classKind(): RealmClassKind
}

/** The mediator a companion names, which maps model classes for Realm. */
interface Mediator

interface RealmObjectCompanion {
    val className: String
    val kClass: KClass<*>
    val mediator: Mediator
    val classKind: RealmClassKind
    val propertyMap: Map<String, Any>
    fun buildSchema(): RealmClassImpl
    fun createInstance(): Any
}
