// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realminternal

import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.internal.schema.RealmClassImpl
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import metadata.ClassMetadata
import metadata.PropertyMetadata
import io.realm.kotlin.schema.RealmClassKind

/** The reference from a managed object to its native object. */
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

/** The realm an object belongs to, with its schema metadata. */
interface RealmReference {
    fun schemaMetadata(): SchemaMetadata
}

/** Class metadata by class name. */
interface SchemaMetadata {
    operator fun get(className: String): ClassMetadata?
}

interface RealmObjectInternal {
    var io_realm_kotlin_objectReference: ObjectReference?
        get() = getRealmObject()
        set(value) = setRealmObject(value)
    fun getRealmObject(): ObjectReference? = io_realm_kotlin_objectReference
    fun setRealmObject(ro: ObjectReference?) {
        io_realm_kotlin_objectReference = ro
    }
}

interface ManagedModel {
    var realmObject: ObjectReference?
}

interface RealmObjectCompanion {
    fun io_realm_kotlin_schema(): RealmClassImpl = schema()
    fun io_realm_kotlin_newInstance(): Any = createInstance()
    val io_realm_kotlin_className: String get() = className()
    val io_realm_kotlin_class: KClass<*> get() = kClass()
    val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? get() = primaryKey()
    val io_realm_kotlin_fields: Map<String, KProperty1<*, *>> get() = fields()
    val io_realm_kotlin_classKind: RealmClassKind get() = updatePolicy()
    fun schema(): RealmClassImpl = io_realm_kotlin_schema()
    fun createInstance(): Any = io_realm_kotlin_newInstance()
    fun className(): String = io_realm_kotlin_className
    fun kClass(): KClass<*> = io_realm_kotlin_class
    fun primaryKey(): KMutableProperty1<*, *>? = io_realm_kotlin_primaryKey
    fun fields(): Map<String, KProperty1<*, *>> = io_realm_kotlin_fields
    fun updatePolicy(): RealmClassKind = io_realm_kotlin_classKind
}

interface ModelCompanion {
    val className: String
    val kClass: KClass<*>
    val fields: Map<String, Any?>
    val primaryKey: KMutableProperty1<*, *>
    val storageMode: RealmClassKind
    fun createSchema(): RealmClassImpl
    fun createInstance(): Any
}
