/*
 * Defines a Realm model that stores a string group id as primary key, an integer date and a list
 * of longs under ordering. The companion object gives the model's metadata through ModelCompanion:
 * class name, a map from stored names to Kotlin properties, primary key, class kind and the native
 * schema. Every accessor first checks objectReference: while it is null the object is unmanaged
 * and the plain backing field is used, and once it is set, reads and writes go to the native
 * object using the column key looked up by stored name. Setters check the reference, pack the
 * value with a ValueAllocator, write it with realmcJNI.realm_set_value, then free the allocator.
 */
package fr.selleren.realmdb.migration

import companions.companionOrNull
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import nativevalues.NativeValueHelper
import objects.CollectionOperatorType
import objects.ObjectReference
import objects.RealmObjectInternal
import realminternal.RealmObjectHelper
import realminterop.ValueAllocator
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

class RealmGroupOrderingData : RealmObject, RealmObjectInternal {
    companion object : ModelCompanion {
        private val objectClass: KClass<RealmGroupOrderingData> = RealmGroupOrderingData::class
        private val objectClassName: String = "RealmGroupOrderingData"
        /**
         * Keys are the stored property names, not the Kotlin names, and must match the names in
         * schema() and the strings passed to getOrThrow and propertyInfoOrThrow in the accessors
         * below.
         */
        private val objectFields: Map<String, KProperty1<*, *>> = mapOf(
            "group_id" to RealmGroupOrderingData::groupId,
            "date" to RealmGroupOrderingData::date,
            "ordering" to RealmGroupOrderingData::ordering
        )
        /**
         * groupId is the Kotlin side of the "group_id" primary key named in the ClassInfo of
         * schema().
         */
        private val primaryKeyProperty: KMutableProperty1<*, *> = RealmGroupOrderingData::groupId
        private val objectClassKind: RealmClassKind = RealmClassKind.STANDARD

        override fun newInstance(): Any = RealmGroupOrderingData()
        override fun className(): String = objectClassName
        override fun modelClass(): KClass<*> = objectClass
        override fun fields(): Map<String, KProperty1<*, *>> = objectFields
        override fun primaryKey(): KMutableProperty1<*, *> = primaryKeyProperty
        override fun classKind(): RealmClassKind = objectClassKind
        /**
         * Builds a new RealmClassImpl on each call; ordering is the only property declared with
         * RLM_COLLECTION_TYPE_LIST, matching its RealmList<Long> type.
         */
        override fun schema(): RealmClassImpl = RealmClassImpl(
            ClassInfo("RealmGroupOrderingData", "group_id", 3L, 0L, INVALID_CLASS_KEY.key, 0),
            listOf(
                PropertyFactory.create(
                    "group_id",
                    PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE,null,false,true,false
                ),
                PropertyFactory.create(
                    "date",
                    PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,null,false,false,false
                ),
                PropertyFactory.create(
                    "ordering",
                    PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_LIST,null,false,false,false
                )
            )
        )
    }
    /**
     * Null means the object is unmanaged and each accessor uses its backing field; once set, the
     * backing fields are no longer read or written.
     */
    override var objectReference: ObjectReference? = null
    var date: Long = 0
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                // The column key is looked up by stored name on every read, so a name missing from
                // the metadata throws here.
                val key = accessor.metadata.getOrThrow("date").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                // readValueType fills struct for the given column and returns its type code, which
                // is compared against the null type code.
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                // The integer field of the filled struct is returned as the Long value.
                value!!.integer
            }
        }
        set(value) {
            val accessor = objectReference
            if (accessor == null) {
                field = value
            } else {
                // The reference is checked before the key lookup and before any allocation, so no
                // value struct is made for a rejected write.
                accessor.checkValid()
                val key = accessor.propertyInfoOrThrow("date").key
                // The allocator owns the transport struct, which must stay alive until
                // realm_set_value has returned; free() follows it.
                val allocator = ValueAllocator()
                val struct = allocator.longTransport(value)
                val objectPointer = accessor.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(struct), struct, false)
                allocator.free()
            }
        }
    var groupId: String = ""
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("group_id").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                // A stored null is reported as no value at all
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.string as String
            }
        }
        set(value) {
            val accessor = objectReference
            if (accessor == null) {
                field = value
            } else {
                accessor.checkValid()
                // group_id is the schema's primary key, so on a managed object this key equals
                // primaryKey and the check below throws; e.g. setting groupId to "a" after the
                // object is managed raises IllegalArgumentException, while the same call on an
                // unmanaged object only sets the field.
                val key = accessor.propertyInfoOrThrow("group_id").key
                val metadata = accessor.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                // The primary key of a managed object can't be changed
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${accessor.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val struct = allocator.stringTransport(value)
                val objectPointer = accessor.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(struct), struct, false)
                allocator.free()
            }
        }
    /**
     * Unmanaged, the same list created at construction is returned each time; managed, each get
     * builds a list bound to the native "ordering" column.
     */
    val ordering: RealmList<Long> = realmListOf<Long>()
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                // With the element class fixed to Long, the operator type below depends only on
                // what companionOrNull returns for Long::class; a null companion gives PRIMITIVE,
                // since Long is not RealmAny.
                val elementClass = Long::class
                val elementCompanion = companionOrNull(elementClass)
                // Element kind decides how the native list is wrapped
                val operatorType = if (elementCompanion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (elementCompanion.classKind() == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                // The property info comes from the metadata by stored name, so a wrong name throws
                // before any list is built.
                RealmObjectHelper.getListByKey(accessor, accessor.metadata.getOrThrow("ordering"), elementClass, operatorType)
            }
        }
}
