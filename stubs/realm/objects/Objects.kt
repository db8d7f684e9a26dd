// Stands in for Realm's object reference (keyed by the real PropertyKey) and managed collections, so the generated model code compiles.
package objects

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmSet
import realminternal.RealmReference

/** The reference from a managed object to its native object, keyed by the real PropertyKey. */
interface RealmObjectReference<T> {
    val metadata: ClassMetadata
    val objectPointer: RealmObjectPointer
    val className: String
    val mediator: Any
    val owner: RealmReference
    fun checkValid()
    fun propertyInfoOrThrow(name: String): PropertyMetadata
}

typealias ObjectReference = RealmObjectReference<*>

/** How a managed collection reads and writes its elements. */
enum class CollectionOperatorType { PRIMITIVE, REALM_ANY, REALM_OBJECT, EMBEDDED_OBJECT }

/** A list bound to a managed object's property. */
interface ManagedRealmList<E> : RealmList<E> {
    val nativePointer: NativePointer<*>
    val operator: ListOperator<E>
}

interface ListOperator<E> {
    fun insertAll(index: Int, elements: Collection<E>, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>)
}

/** A set bound to a managed object's property. */
interface ManagedRealmSet<E> : RealmSet<E> {
    val nativePointer: NativePointer<*>
    val operator: SetOperator<E>
}

interface SetOperator<E> {
    fun addAll(elements: Collection<E>, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>)
}

/** A dictionary bound to a managed object's property. */
interface ManagedRealmDictionary<V> : RealmDictionary<V> {
    val nativePointer: NativePointer<*>
    val operator: MapOperator<V>
}

interface MapOperator<V> {
    fun putAll(from: Map<String, V>, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>)
}

/** A model object's reference to its native object; null while the object is unmanaged. */
interface RealmObjectInternal {
    var objectReference: ObjectReference?
}
