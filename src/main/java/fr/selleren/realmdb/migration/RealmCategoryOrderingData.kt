/*
 * Defines a database model keyed by category_id, with a private date field and a list of Long
 * values named ordering. When no reference is attached, the getters return their backing fields.
 * Once setObjectReference supplies one, category_id is read from the native object. ordering
 * instead picks a collection operator from its element class and returns a managed list from
 * RealmObjectHelper.getListByKey. The category_id setter rejects writes to the primary key of a
 * managed object and otherwise writes through realm_set_value. The companion's schema() declares
 * the three properties, and these must match the names used by the getters and propertyMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.migration

import companions.companionOrNull
import io.realm.kotlin.ext.realmListOf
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
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject
import nativevalues.NativeValueHelper
import objects.CollectionOperatorType
import realminternal.RealmObjectHelper
import realminternal.RealmObjectReference
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.RealmObjectInternal
import realmobject.ModelCompanion
import realmproperties.PropertyFactory
import textutils.StringBuilderUtils

/**
 * Each instance holds its own reference field, so one object can be managed while another instance
 * of the class stays unmanaged.
 */
open class RealmCategoryOrderingData() : RealmObject, RealmObjectInternal {
    /**
     * Primary key of the class: schema() names "category_id" as the primary key, and
     * primaryKey() returns this property.
     */
    var category_id: Long = 0
        get() {
            val reference = this@RealmCategoryOrderingData._io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val key = reference.metadata.getOrThrow("category_id").key
                val objRef = reference.objectPointer
                val value = NativeValueHelper.newValue(objRef, "obj")
                val ptr = (objRef as LongPointerWrapper<*>).ptr
                // The returned type tag is compared with the null tag. A stored null then throws
                // NullPointerException at the !! below.
                val isNull = NativeValueHelper.readValueType(
                    value,
                    ptr,
                    key,
                    value
                ) == ValueType.RLM_TYPE_NULL.nativeValue
                val result = when (isNull) {
                    true -> null
                    false -> value
                }
                result?.integer!!
            }
        }
        set(value) {
            val reference = this@RealmCategoryOrderingData._io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                val boxedValue: Any? = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("category_id").key
                val classMetadata = reference.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                // Because schema() names category_id as the primary key, a write on a managed
                // object matches this check and throws IllegalArgumentException.
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                // The primary key of a stored object must not change
                if (primaryKey != null && PropertyKeyId.matches(key, primaryKey)) {
                    val property = classMetadata.get(primaryKey.key)!!
                    throw IllegalArgumentException(
                        StringBuilderUtils.appendAndBuild(
                            StringBuilder("Cannot update primary key property '")
                                .append(reference.className).append('.'),
                            property.name,
                            '\''
                        )
                    )
                }
                // The allocator lives only for this write and is released by free() once
                // realm_set_value returns.
                val allocator = ValueAllocator()
                val objRef = reference.objectPointer
                // The value is converted by its runtime type before being written
                if (boxedValue is String) {
                    val transport = allocator.stringTransport(boxedValue)
                    val ptr = (objRef as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxedValue is ByteArray) {
                    val transport = allocator.byteArrayTransport(boxedValue)
                    val ptr = (objRef as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    // A Long value matches neither String nor ByteArray, so it is converted here.
                    val transport = allocator.longTransport(boxedValue)
                    val ptr = (objRef as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                // free() runs only after realm_set_value has returned.
                allocator.free()
            }
        }

    /**
     * There is no custom accessor, so this only ever holds the backing field value. It is still
     * listed in propertyMap and declared as an integer column in schema().
     */
    private var date: Long = 0

    /**
     * While unmanaged, the value comes from realmListOf with an empty Long array. While managed, each
     * read calls RealmObjectHelper.getListByKey again.
     */
    var ordering = realmListOf(*arrayOf<Long>())
        get() {
            // While unmanaged, elements added to the returned list stay in the backing field list.
            val reference = this@RealmCategoryOrderingData._io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                // Uses the boxed Long class, the element type of the list declared in schema().
                val elementClass = Long::class.javaObjectType.kotlin
                // The element companion decides the operator below. A null companion with a
                // non-RealmAny class, such as Long, gives PRIMITIVE.
                val elementCompanion = companionOrNull(elementClass)
                // Picks how the list elements are accessed from the element type
                val operatorType = if (elementCompanion == null) {
                    if (elementClass == RealmAny::class) {
                        CollectionOperatorType.REALM_ANY
                    } else {
                        CollectionOperatorType.PRIMITIVE
                    }
                } else {
                    // A companion reporting EMBEDDED selects EMBEDDED_OBJECT; any other kind, such
                    // as STANDARD, selects REALM_OBJECT.
                    if (elementCompanion.classKind() == RealmClassKind.EMBEDDED) {
                        CollectionOperatorType.EMBEDDED_OBJECT
                    } else {
                        CollectionOperatorType.REALM_OBJECT
                    }
                }
                // The property is found by the name "ordering", so if schema() lacked it,
                // getOrThrow would throw before any list is built.
                RealmObjectHelper.getListByKey(
                    reference,
                    reference.metadata.getOrThrow("ordering"),
                    elementClass,
                    operatorType
                )
            }
        }
        /**
         * Outside code cannot replace the list itself but can still change its contents through
         * the returned list.
         */
        private set

    final override fun setObjectReference(reference: RealmObjectReference<*>?) {
        this@RealmCategoryOrderingData._io_realm_kotlin_objectReference = reference
    }

    final override fun getObjectReference(): RealmObjectReference<*>? {
        return this@RealmCategoryOrderingData._io_realm_kotlin_objectReference
    }

    // Set while the object is managed; the properties then read from the native object
    private var _io_realm_kotlin_objectReference: RealmObjectReference<*>? = null

    companion object : ModelCompanion {
        private val clazz = RealmCategoryOrderingData::class

        private val className = "RealmCategoryOrderingData"

        /**
         * Lists date even though it is private, so fields() exposes all three properties declared
         * in schema().
         */
        private val propertyMap = mapOf(
            Pair("category_id", RealmCategoryOrderingData::category_id),
            Pair("date", RealmCategoryOrderingData::date),
            Pair("ordering", RealmCategoryOrderingData::ordering)
        )

        /**
         * Must name the same property as the primary key passed to ClassInfo in schema().
         */
        private val primaryKeyProperty = RealmCategoryOrderingData::category_id

        private val objectType = RealmClassKind.STANDARD

        override fun schema(): RealmClassImpl {
            val cInteropRealmClassKey: Long = INVALID_CLASS_KEY.key
            // The 3L matches the three PropertyInfo entries below.
            val cInteropRealmClass: ClassInfo = ClassInfo(
                "RealmCategoryOrderingData",
                "category_id",
                3L,
                0L,
                cInteropRealmClassKey,
                0
            )
            val cInteropPropertiesArray: Array<PropertyInfo> = arrayOf(
                PropertyFactory.create(
                    "category_id",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    true,
                    false
                ),
                PropertyFactory.create(
                    "date",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyFactory.create(
                    "ordering",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_LIST,
                    null,
                    false,
                    false,
                    false
                )
            )
            return RealmClassImpl(
                cInteropRealmClass,
                listOf(*cInteropPropertiesArray)
            )
        }

        override fun className(): String {
            return className
        }

        /**
         * Returns an unmanaged instance with category_id 0, date 0 and an empty ordering list.
         */
        override fun newInstance(): Any {
            return RealmCategoryOrderingData()
        }

        override fun modelClass() = clazz

        /**
         * Returns category_id, the same property ClassInfo names as the primary key.
         */
        override fun primaryKey() = primaryKeyProperty

        override fun fields() = propertyMap

        /**
         * STANDARD, so this class is stored as a top-level object rather than embedded in another.
         */
        override fun classKind(): RealmClassKind {
            return objectType
        }
    }
}
