/*
 * Defines a database model whose four properties sit in plain backing fields until
 * setObjectReference attaches a reference. From then on, each getter looks up the column key by
 * name in the reference's metadata and reads the value from the native object. Only id has a
 * public setter. When managed, it rejects a write to the primary key column; otherwise it converts
 * the value by its runtime type into a native transport, calls realm_set_value, then frees the
 * transport. The companion describes the same class to the database through schema(), className(),
 * newInstance(), primaryKey() and fields(). All of these must agree on the same property names.
 */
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
import realminternal.RealmObjectReference
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.RealmObjectInternal
import realmobject.ModelCompanion
import realmproperties.PropertyFactory
import textutils.StringBuilderUtils

/**
 * An instance starts unmanaged and becomes a view onto a stored object once a reference is
 * attached. The companion's newInstance() creates such blank instances.
 */
open class RealmCategory() : RealmObject, RealmObjectInternal {
    /**
     * Primary key of the class: schema() names "id" as the primary key, and primaryKey()
     * returns this property.
     */
    var id: Long = 0
        get() {
            // A null reference means the object is unmanaged, so the backing field is the source
            // of truth. Otherwise the backing field is ignored and the stored column is read on
            // every call.
            val reference = this@RealmCategory._io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                // The name must match a property in schema(), or getOrThrow throws when the
                // field is read.
                val key = reference.metadata.getOrThrow("id").key
                val objRef = reference.objectPointer
                // newValue allocates a native value holder, and readValueType fills it from the
                // column at key. The returned type tag is compared with the null tag to tell a
                // stored null from a number.
                val value = NativeValueHelper.newValue(objRef, "obj")
                val ptr = (objRef as LongPointerWrapper<*>).ptr
                val isNull = NativeValueHelper.readValueType(
                    value,
                    ptr,
                    key,
                    value
                ) == ValueType.RLM_TYPE_NULL.nativeValue
                // A stored null yields null here, and the !! below then throws
                // NullPointerException. A null in this column therefore surfaces as an exception
                // rather than as 0.
                val result = when (isNull) {
                    true -> null
                    false -> value
                }
                result?.integer!!
            }
        }
        set(value) {
            val reference = this@RealmCategory._io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                // Boxing to Any? lets the branches below test the runtime type. A Long id matches
                // neither String nor ByteArray, so it reaches longTransport.
                val boxedValue: Any? = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("id").key
                val classMetadata = reference.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                // When the class metadata has no primary key, primaryKey is null and the check
                // below is skipped. Because schema() names id as the primary key, a write to id on
                // a managed object matches here.
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                // The primary key of a stored object must not change
                if (primaryKey != null && PropertyKeyId.matches(key, primaryKey)) {
                    // The thrown message reads, for example, Cannot update primary key property
                    // 'RealmCategory.id'. It is built from the reference's class name and the
                    // primary key property's name.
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
                    val transport = allocator.longTransport(boxedValue)
                    val ptr = (objRef as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }

    /**
     * Nullable and defaulting to an empty string while unmanaged. The private setter means only
     * code inside this class can assign it.
     */
    var name: String? = ""
        get() {
            val reference = this@RealmCategory._io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val key = reference.metadata.getOrThrow("name").key
                val objRef = reference.objectPointer
                val value = NativeValueHelper.newValue(objRef, "obj")
                val ptr = (objRef as LongPointerWrapper<*>).ptr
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
                // Unlike the Long getters, a stored null is returned as null here instead of
                // throwing.
                result?.string
            }
        }
        private set

    var num: Long = 0
        get() {
            val reference = this@RealmCategory._io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val key = reference.metadata.getOrThrow("num").key
                val objRef = reference.objectPointer
                val value = NativeValueHelper.newValue(objRef, "obj")
                val ptr = (objRef as LongPointerWrapper<*>).ptr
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
                // Same read path as id: a stored null throws NullPointerException at the !!
                // instead of returning 0.
                result?.integer!!
            }
        }
        private set

    /**
     * Declared in schema() as a 64-bit integer column but exposed as Int.
     */
    var type: Int = 0
        get() {
            val reference = this@RealmCategory._io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val key = reference.metadata.getOrThrow("type").key
                val objRef = reference.objectPointer
                val value = NativeValueHelper.newValue(objRef, "obj")
                val ptr = (objRef as LongPointerWrapper<*>).ptr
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
                // toInt() keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
                result?.integer?.toInt()!!
            }
        }
        private set

    /**
     * Attaching a reference switches every getter, and the id setter, from the backing fields to
     * the native object. Passing null switches them back to the backing fields.
     */
    final override fun setObjectReference(reference: RealmObjectReference<*>?) {
        this@RealmCategory._io_realm_kotlin_objectReference = reference
    }

    final override fun getObjectReference(): RealmObjectReference<*>? {
        return this@RealmCategory._io_realm_kotlin_objectReference
    }

    // Set while the object is managed; the properties then read from the native object
    private var _io_realm_kotlin_objectReference: RealmObjectReference<*>? = null

    /**
     * Supplies the class description and metadata that the model machinery uses to create and map
     * instances of this class.
     */
    companion object : ModelCompanion {
        private val clazz = RealmCategory::class

        private val className = "RealmCategory"

        /**
         * Keys must equal the column names used in schema() and in the getters' getOrThrow calls,
         * since both look properties up by these strings.
         */
        private val propertyMap = mapOf(
            Pair("id", RealmCategory::id),
            Pair("name", RealmCategory::name),
            Pair("type", RealmCategory::type),
            Pair("num", RealmCategory::num)
        )

        /**
         * Must name the same property as the primary key passed to ClassInfo in schema().
         */
        private val primaryKeyProperty = RealmCategory::id

        private val objectType = RealmClassKind.STANDARD

        /**
         * INVALID_CLASS_KEY is passed as the class key in the ClassInfo below.
         */
        override fun schema(): RealmClassImpl {
            val cInteropRealmClassKey: Long = INVALID_CLASS_KEY.key
            // The 4L matches the four PropertyInfo entries below, so adding or removing a property
            // means changing both.
            val cInteropRealmClass: ClassInfo = ClassInfo(
                "RealmCategory",
                "id",
                4L,
                0L,
                cInteropRealmClassKey,
                0
            )
            // All three integer entries use RLM_PROPERTY_TYPE_INT, including type, which the
            // getter narrows to Int.
            val cInteropPropertiesArray: Array<PropertyInfo> = arrayOf(
                PropertyFactory.create(
                    "id",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    true,
                    false
                ),
                PropertyFactory.create(
                    "name",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyFactory.create(
                    "type",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false,
                    true
                ),
                PropertyFactory.create(
                    "num",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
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
         * Returns an unmanaged instance with id 0, name "", num 0 and type 0 until a reference is
         * attached.
         */
        override fun newInstance(): Any {
            return RealmCategory()
        }

        override fun modelClass() = clazz

        /**
         * Returns the id property, the same property ClassInfo names as the primary key.
         */
        override fun primaryKey() = primaryKeyProperty

        override fun fields() = propertyMap

        /**
         * STANDARD rather than EMBEDDED, so a list of these objects would take the REALM_OBJECT
         * branch in the ordering getter's operator choice.
         */
        override fun classKind(): RealmClassKind {
            return objectType
        }
    }
}
