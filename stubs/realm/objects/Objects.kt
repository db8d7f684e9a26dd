// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package objects

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.types.RealmList
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import realminternal.RealmReference
import io.realm.kotlin.schema.RealmClassKind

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

interface RealmObjectInternal {
    var realmReference: ObjectReference?
}

interface ManagedObject {
    var realmObject: ObjectReference?
}

interface ObjectCompanion {
    fun schema(): RealmClassImpl
    fun className(): String
    fun newInstance(): Any
    fun kotlinClass(): KClass<*>
    fun fields(): Map<String, KProperty1<*, *>>
    fun primaryKey(): KMutableProperty1<*, *>
    fun classKind(): RealmClassKind
}

interface RealmObjectCompanion {
    val className: String
    val realmClass: KClass<*>
    val primaryKey: KMutableProperty1<*, *>
    val propertyMap: Map<String, KMutableProperty1<*, *>>
    val storageMode: RealmClassKind
    fun schema(): RealmClassImpl
    fun createInstance(): Any
}
