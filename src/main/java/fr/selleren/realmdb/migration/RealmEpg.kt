// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmObject
import nativevalues.NativeValueHelper
import realminternal.ObjectReference
import realminterop.ValueAllocator
import realmmodel.RealmObjectInternal
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * A Realm model for one row of the RealmEpg table. Plain JVM fields hold the data, and
 * objectHandle tells whether a realm manages the row. Only id switches between the local
 * primaryKey field and native reads and writes through that handle.
 */
open class RealmEpg : RealmObject, RealmObjectInternal {
    // value of id while the object is not managed by a realm
    @JvmField
    var primaryKey: Long = -1L
    /**
     * profileId and the fields after it are plain fields with no custom accessors. Unlike id, they
     * never go through objectHandle.
     */
    @JvmField
    var profileId: Long = 0L
    @JvmField
    var name: String = ""
    @JvmField
    var start: Long = 0L
    @JvmField
    var end: Long = 0L
    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var visual: String? = null
    /**
     * This is the native handle, assigned through setObjectReference. Null means the object is
     * unmanaged, which sends both id accessors to primaryKey.
     */
    @JvmField
    var objectHandle: ObjectReference? = null

    var id: Long
        get() {
            // The handle is read once so that the null test and the native branch use the same
            // reference.
            val reference = objectHandle
            return if (reference == null) {
                primaryKey
            } else {
                // Resolves the column key of "id" from the class metadata. getOrThrow fails
                // instead of yielding null when the metadata has no such property.
                val propertyKey = reference.metadata.getOrThrow("id").key
                val pointer = reference.objectPointer
                // newValue allocates a native value holder, which readValueType then fills from
                // the object pointer and column key.
                val allocated = NativeValueHelper.newValue(pointer, "obj")
                // The JNI layer takes the raw long address, reached through ptr, which the
                // file-level suppression makes accessible.
                val nativePointer = (pointer as LongPointerWrapper).ptr
                val type = NativeValueHelper.readValueType(allocated, nativePointer, propertyKey, allocated)
                // A stored null is detected by comparing the returned type code with
                // RLM_TYPE_NULL. Any other type keeps the filled holder, whose integer field is
                // the id.
                val value = if (type == ValueType.RLM_TYPE_NULL.nativeValue) null else allocated
                value?.integer as Long
            }
        }
        set(value) {
            val reference = objectHandle
            // Unmanaged path: only the local field changes. For example, RealmEpg().apply { id =
            // 42 } stores 42 in primaryKey, and id then reads 42.
            if (reference == null) {
                primaryKey = value
            } else {
                val boxed: Long? = value
                // checkValid runs before any key lookup, so an object that is no longer valid
                // fails here first.
                reference.checkValid()
                val propertyKey = reference.propertyInfoOrThrow("id").key
                val metadata = reference.metadata
                val primaryKeyPropertyKey = metadata.primaryKeyProperty?.key
                // schema() marks id as the primary key. When the realm metadata agrees, every
                // managed write to id throws here and never reaches native code.
                if (primaryKeyPropertyKey != null && propertyKey == primaryKeyPropertyKey) {
                    val property = metadata[primaryKeyPropertyKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${property.name}'"
                    )
                }
                // The allocator owns the native memory of the transport built below until free is
                // called.
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                // Dispatches on the runtime type of boxed. Each branch wraps the value in a
                // matching transport and writes it with realm_set_value, passing both the C
                // pointer and the wrapper object.
                if ((boxed as Any?) is String) {
                    val transport = allocator.stringTransport(boxed as String)
                    val nativePointer = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                        nativePointer, propertyKey, realm_value_t.getCPtr(transport), transport, false
                    )
                } else if ((boxed as Any?) is ByteArray) {
                    val transport = allocator.byteArrayTransport(boxed as ByteArray)
                    val nativePointer = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                        nativePointer, propertyKey, realm_value_t.getCPtr(transport), transport, false
                    )
                } else {
                    val transport = allocator.longTransport(boxed)
                    val nativePointer = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                        nativePointer, propertyKey, realm_value_t.getCPtr(transport), transport, false
                    )
                }
                // The transport is released only after realm_set_value has returned, because the
                // native write reads from it.
                allocator.free()
            }
        }

    /**
     * This is the hook through which the object is attached to or detached from a realm. After it
     * runs, the id accessors follow the new handle.
     */
    final override fun setObjectReference(reference: ObjectReference?) {
        this.objectHandle = reference
    }

    final override fun getObjectReference() = objectHandle

    /**
     * A static model description that the realm uses to build the schema, create blank instances
     * and map stored property names to Kotlin properties.
     */
    companion object : ModelCompanion {
        @JvmField
        val objectKClass = RealmEpg::class
        @JvmField
        val objectClassName = "RealmEpg"
        /**
         * Keys are the stored property names, such as "profile_id" for profileId, and values are
         * the Kotlin properties. Every key must match a name in schema().
         */
        @JvmField
        val objectFields = mapOf(
            "id" to RealmEpg::id,
            "profile_id" to RealmEpg::profileId,
            "name" to RealmEpg::name,
            "start" to RealmEpg::start,
            "end" to RealmEpg::end,
            "title" to RealmEpg::title,
            "description" to RealmEpg::description,
            "visual" to RealmEpg::visual
        )
        /**
         * The primary key is id, in step with isPrimaryKey = true on the "id" entry in schema().
         */
        @JvmField
        val primaryKeyReference = RealmEpg::id
        @JvmField
        val objectClassKind = RealmClassKind.STANDARD

        override fun className() = objectClassName


        override fun modelClass() = objectKClass

        override fun primaryKey() = primaryKeyReference

        override fun fields() = objectFields

        /**
         * ClassInfo takes the class name, the primary key name, the property count (8, one per
         * entry below), the computed property count, an unassigned class key and flags. Only
         * profile_id and name are indexed. title, description and visual are the only nullable
         * properties, matching their String? fields.
         */
        override fun schema() = RealmClassImpl(
            ClassInfo("RealmEpg", "id", 8L, 0L, INVALID_CLASS_KEY.key, 0),
            listOf<PropertyInfo>(
                PropertyFactory.create(
                    name = "id",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = true,
                    isNullable = false,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "profile_id",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = false,
                    isIndexed = true
                ),
                PropertyFactory.create(
                    name = "name",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = false,
                    isIndexed = true
                ),
                PropertyFactory.create(
                    name = "start",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = false,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "end",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = false,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "title",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "description",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "visual",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                )

            )
        )

        /**
         * STANDARD marks a top-level object class, as opposed to an embedded one.
         */
        override fun classKind() = objectClassKind

        /**
         * Returns an unmanaged object with no handle, so its id reads primaryKey, which is -1
         * until assigned.
         */
        override fun newInstance() = RealmEpg().apply {
        }


    }

}
