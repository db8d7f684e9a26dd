/*
 * Defines a Realm model for a movie with a Long id as primary key, two required integer fields and
 * five nullable fields for name, cover, rating, tmdb id and format. The companion object supplies
 * the class name, the map from stored names to Kotlin properties, the primary key, the class kind
 * and the native schema. Every getter checks objectReference: unmanaged objects return their
 * backing field, while managed ones read the column found by stored name through NativeValueHelper
 * and turn a stored null into null. Only id has a setter, so every other property of an unmanaged
 * movie keeps its initial value, 0 or null.
 */
package fr.selleren.realmdb.migration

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
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import nativevalues.NativeValueHelper
import objects.ObjectReference
import objects.RealmObjectInternal
import realminterop.ValueAllocator
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

class RealmMovie : RealmObject, RealmObjectInternal {
    companion object : ModelCompanion {
        private val objectClass: KClass<RealmMovie> = RealmMovie::class
        private val objectClassName: String = "RealmMovie"
        /**
         * The eight keys are stored names and must match both the schema() property names and the
         * strings the getters pass to getOrThrow.
         */
        private val objectFields: Map<String, KProperty1<*, *>> = mapOf(
            "id" to RealmMovie::id,
            "category_id" to RealmMovie::categoryId,
            "last_modification_date" to RealmMovie::lastModificationDate,
            "name" to RealmMovie::name,
            "cover" to RealmMovie::cover,
            "rating" to RealmMovie::rating,
            "tmdb_id" to RealmMovie::tmdbId,
            "format" to RealmMovie::format
        )
        private val primaryKeyProperty: KMutableProperty1<*, *> = RealmMovie::id
        private val objectClassKind: RealmClassKind = RealmClassKind.STANDARD

        override fun newInstance(): Any = RealmMovie()
        override fun className(): String = objectClassName
        override fun modelClass(): KClass<*> = objectClass
        override fun fields(): Map<String, KProperty1<*, *>> = objectFields
        override fun primaryKey(): KMutableProperty1<*, *> = primaryKeyProperty
        override fun classKind(): RealmClassKind = objectClassKind
        /**
         * Property types line up with the Kotlin types: INT for the Long fields, DOUBLE for rating
         * and STRING for the text fields; no property is a collection.
         */
        override fun schema(): RealmClassImpl = RealmClassImpl(
            ClassInfo("RealmMovie", "id", 8L, 0L, INVALID_CLASS_KEY.key, 0),
            listOf(
                PropertyFactory.create(
                    "id",
                    PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,null,false,true,false
                ),
                PropertyFactory.create(
                    "category_id",
                    PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,null,false,false,true
                ),
                PropertyFactory.create(
                    "last_modification_date",
                    PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,null,false,false,false
                ),
                PropertyFactory.create(
                    "name",
                    PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE,null,true,false,false
                ),
                PropertyFactory.create(
                    "cover",
                    PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE,null,true,false,false
                ),
                PropertyFactory.create(
                    "rating",
                    PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE,null,true,false,false
                ),
                PropertyFactory.create(
                    "tmdb_id",
                    PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE,null,true,false,false
                ),
                PropertyFactory.create(
                    "format",
                    PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE,null,true,false,false
                )
             )
        )
    }
    /**
     * Unmanaged, reads and writes go to the backing field; managed, reads go to the native "id"
     * column and writes are rejected by the primary key check.
     */
    var id: Long = 0
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                // The column key is looked up by stored name on every read; a name absent from the
                // metadata throws.
                val key = accessor.metadata.getOrThrow("id").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                // A stored null is reported as no value at all
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.integer as Long
            }
        }
        set(value) {
            val accessor = objectReference
            if (accessor == null) {
                field = value
            } else {
                // value is declared Long, so the type checks below see a boxed Long.
                val boxedValue: Any = value
                accessor.checkValid()
                // Because id is the schema's primary key, a managed write always finds key equal
                // to primaryKey; e.g. setting id to 42 on a managed movie throws
                // IllegalArgumentException naming the class and the property, and nothing is
                // allocated.
                val key = accessor.propertyInfoOrThrow("id").key
                val metadata = accessor.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                // The primary key of a managed object can't be changed
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${accessor.className}.${property.name}'")
                }
                // Whichever branch runs, the transport struct it makes lives in this allocator
                // until free() after the write.
                val allocator = ValueAllocator()
                val objectPointer = accessor.objectPointer
                if (boxedValue is String) {
                    val struct = allocator.stringTransport(boxedValue)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(struct), struct, false)
                } else if (boxedValue is ByteArray) {
                    val struct = allocator.byteArrayTransport(boxedValue)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    // A Long id reaches this branch and is packed by longTransport before the
                    // native write.
                    val struct = allocator.longTransport(value)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, key.key, realm_value_t.getCPtr(struct), struct, false)
                }
                allocator.free()
            }
        }
    /**
     * Declared val with no setter, so an unmanaged movie always reports 0 here; the real value
     * only appears once objectReference is set.
     */
    val categoryId: Long = 0
        get() {
            val accessor = this.objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("category_id").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                // A stored null makes value null, and the cast below then receives null.
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.integer as Long
            }
        }
    /**
     * Same read path as categoryId, against the "last_modification_date" column.
     */
    val lastModificationDate: Long = 0
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("last_modification_date").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.integer as Long
            }
        }
    /**
     * Nullable: a stored null and an unmanaged object both give null.
     */
    val name: String? = null
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("name").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                // The string field of the filled struct is the returned text; the safe call keeps
                // null for a stored null.
                value?.string
            }
        }
    val cover: String? = null
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("cover").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.string
            }
        }
    /**
     * Read through the dnum field of the struct, matching the DOUBLE type in the schema.
     */
    val rating: Double? = null
        get() {
            val accessor = objectReference
            return if (accessor == null) {
               field
            } else {
                val key = accessor.metadata.getOrThrow("rating").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                // A stored null yields null here instead of a number.
                value?.dnum
            }
        }
    /**
     * Unlike categoryId and lastModificationDate, a stored null is returned as null, since the
     * type is Long?.
     */
    val tmdbId: Long? = null
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("tmdb_id").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.integer
            }
        }
    /**
     * Same nullable string read as name and cover, against the "format" column.
     */
    val format: String? = null
        get() {
            val accessor = objectReference
            return if (accessor == null) {
                field
            } else {
                val key = accessor.metadata.getOrThrow("format").key
                val objectPointer = accessor.objectPointer
                val struct = NativeValueHelper.newValue(objectPointer, "obj")
                val pointer = (objectPointer as LongPointerWrapper).ptr
                val value = when (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                    true -> null
                    false -> struct
                }
                value?.string
            }
        }
    /**
     * Read anew on every accessor call, so setting it switches all getters and the id setter from
     * the backing fields to native storage at once.
     */
    override var objectReference: ObjectReference? = null
}
