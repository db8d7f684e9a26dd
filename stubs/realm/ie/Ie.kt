// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package ie

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmSet
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import realminternal.ObjectReference
import realminternal.RealmObjectReference
import io.realm.kotlin.schema.RealmClassKind

/** A set bound to a managed object's property. */
interface w0_2<E> : RealmSet<E> {
    val nativePointer: NativePointer<*>
    val operator: SetOperator<E>
}

interface SetOperator<E> {
    fun addAll(elements: Collection<E>, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>)
}

/** A dictionary bound to a managed object's property. */
interface r0_2<V> : RealmDictionary<V> {
    val nativePointer: NativePointer<*>
    val operator: MapOperator<V>
}

interface MapOperator<V> {
    fun putAll(from: Map<String, V>, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>)
}

/** s and v set and get the object's reference. */
interface z1_2 {
    fun s(reference: RealmObjectReference<*>?)
    fun v(): RealmObjectReference<*>?
}

/** a: class name, b: new instance, c: class, d: primary key, e: fields, f: class kind, g: schema. */
interface w1_2 {
    fun a(): String
    fun b(): Any
    fun c(): KClass<*>
    fun d(): KMutableProperty1<*, *>
    fun e(): Map<String, KProperty1<*, *>>
    fun f(): RealmClassKind
    fun g(): RealmClassImpl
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
