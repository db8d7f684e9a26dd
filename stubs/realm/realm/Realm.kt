// Stands in for Realm's object reference as some migration models use it, so they compile.
package realm

import io.realm.kotlin.internal.interop.RealmObjectPointer
import metadata.ClassMetadata
import metadata.PropertyMetadata

/** The reference from a managed object to its native object, under the members these models use. */
interface ObjectReference {
    val metadata: ClassMetadata
    val objectPointer: RealmObjectPointer
    val className: String
    fun checkValid()
    fun propertyInfoOrThrow(name: String): PropertyMetadata
}

/** A model object's reference to its native object; null while the object is unmanaged. */
interface RealmObjectInternal {
    var objectReference: ObjectReference?
}
