// Stands in for Realm's internals so the generated model code compiles.
package realmmodel

import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import realminternal.ObjectReference
import realminternal.RealmObjectReference

/** Sets and gets the object's reference. */
interface ReferenceHolder {
    fun setReference(reference: RealmObjectReference<*>?)
    fun getReference(): RealmObjectReference<*>?
}

interface RealmObjectInternal {
    fun setObjectReference(managedObject: ObjectReference?)
    fun getObjectReference(): ObjectReference?
}

interface RealmObjectCompanion {
    fun schema(): RealmClassImpl
    fun className(): String
    fun newInstance(): Any
    fun modelClass(): KClass<*>
    fun primaryKey(): KMutableProperty1<*, *>
    fun properties(): Map<String, Any>
    fun defaultUpdatePolicy(): RealmClassKind
}
