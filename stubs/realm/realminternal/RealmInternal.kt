// Stands in for Realm's object reference, realm reference and model interfaces, so the generated model code compiles.
package realminternal

import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import metadata.ClassMetadata
import metadata.PropertyMetadata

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

/** A model object's reference to its native object; null while the object is unmanaged. */
interface RealmObjectInternal {
    var objectReference: ObjectReference?
}

/** A model's companion: its class name and class, its fields by stored name, primary key, class kind and schema. */
interface RealmObjectCompanion {
    val className: String
    val kClass: KClass<*>
    val fields: Map<String, Any?>
    val primaryKey: KMutableProperty1<*, *>?
    val classKind: RealmClassKind
    fun createSchema(): RealmClassImpl
    fun createInstance(): Any
}
