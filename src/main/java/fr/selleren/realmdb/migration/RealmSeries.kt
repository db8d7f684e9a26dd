/*
 * Defines the storage model for a series record with fifteen columns, and the file-level
 * suppression lets it use internal members of the Realm Kotlin library. Each property works in two
 * modes: while objectReference is null it reads and writes its own backing field, and once a
 * reference is set every access goes to the native object through JNI. Reads go through readValue
 * and writes through writeValue, both keyed by the snake_case column name, except the id setter,
 * which handles its own write. The companion supplies the schema, table name, field map, primary
 * key and class kind that describe the same fifteen columns to the database. The objectReference
 * setter only stores the reference, so values held in backing fields before it is set are not
 * written to the native object by this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import realminternal.ObjectReference
import realminternal.RealmObjectInternal
import realminterop.ValueAllocator
import realmobject.ModelCompanion
import realmproperties.PropertyFactory
import textutils.StringBuilderUtils

/**
 * Every column property repeats the same pattern, so a new column needs a property, a FIELDS entry
 * and a schema descriptor, all under the same column name.
 */
open class RealmSeries : RealmObject, RealmObjectInternal {
    /**
     * Null means unmanaged; the property accessors check this on every call rather than caching
     * it.
     */
    override var objectReference: ObjectReference? = null
        set(value) {
            field = value
        }

    var id: Long = 0
        get() {
            // An unmanaged object returns the backing field, which defaults to 0.
            val objectRef = objectReference ?: return field
            // The id column is declared non-nullable, so readValue should not return null here; if
            // it did, the !! would throw a NullPointerException.
            return objectRef.readValue("id")!!.integer
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) {
                field = value
                return
            }
            // The value is boxed to Any so that it can be matched by type below; since it is
            // always a Long, it falls through to longTransport.
            val boxedValue: Any = value
            // Validity is checked before the column key or the native pointer is used.
            objectRef.checkValid()
            val columnKey = objectRef.propertyInfoOrThrow("id").key
            val metadata = objectRef.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            // The schema declares id as the primary key, so on a managed object this branch throws
            // and id can only be set while unmanaged; with class name RealmSeries the message
            // reads "Cannot update primary key property 'RealmSeries.id'".
            if (primaryKey != null && columnKey == primaryKey) {
                val property = metadata.get(primaryKey)!!
                throw IllegalArgumentException(
                    StringBuilderUtils.appendAndBuild(
                        StringBuilder("Cannot update primary key property '").append(objectRef.className).append('.'),
                        property.name,
                        '\''
                    )
                )
            }
            // The allocator owns the native memory behind the transport value until free is called
            // after the write.
            val allocator = ValueAllocator()
            val pointer = objectRef.objectPointer
            val transport = when (boxedValue) {
                is String -> allocator.stringTransport(boxedValue)
                is ByteArray -> allocator.byteArrayTransport(boxedValue)
                else -> allocator.longTransport(boxedValue as Long)
            }
            // The cast assumes the pointer is a LongPointerWrapper; any other pointer type throws
            // ClassCastException here.
            val objectPtr = (pointer as LongPointerWrapper).ptr
            realmcJNI.realm_set_value(objectPtr, columnKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    var name: String? = null
        get() {
            val objectRef = objectReference ?: return field
            // A stored null comes back as a null String rather than throwing, because readValue
            // returns null for it.
            return objectRef.readValue("name")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("name", value)
        }

    var categoryId: Long = 0
        get() {
            val objectRef = objectReference ?: return field
            // Like id, category_id is non-nullable in the schema, hence the !!.
            return objectRef.readValue("category_id")!!.integer
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("category_id", value)
        }

    var lastModificationDate: Long = 0
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("last_modification_date")!!.integer
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("last_modification_date", value)
        }

    var cover: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("cover")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("cover", value)
        }

    var backdrop: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("backdrop")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("backdrop", value)
        }

    var rating: Double? = null
        get() {
            val objectRef = objectReference ?: return field
            // Doubles are read from the dnum field of the native value, while integer columns use
            // integer and text uses string.
            return objectRef.readValue("rating")?.dnum
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("rating", value)
        }

    var description: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("description")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("description", value)
        }

    var releaseDate: Long? = null
        get() {
            val objectRef = objectReference ?: return field
            // The column is nullable, so a missing date reads as null rather than 0.
            return objectRef.readValue("release_date")?.integer
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("release_date", value)
        }

    var trailer: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("trailer")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("trailer", value)
        }

    var episodeDuration: Long? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("episode_duration")?.integer
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("episode_duration", value)
        }

    var casting: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("casting")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("casting", value)
        }

    var genre: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("genre")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("genre", value)
        }

    var director: String? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("director")?.string
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("director", value)
        }

    var tmdbId: Long? = null
        get() {
            val objectRef = objectReference ?: return field
            return objectRef.readValue("tmdb_id")?.integer
        }
        set(value) {
            val objectRef = objectReference
            if (objectRef == null) field = value else objectRef.writeValue("tmdb_id", value)
        }

    // Reads a column of the managed object; null when the stored value is null.
    private fun ObjectReference.readValue(propertyName: String): realm_value_t? {
        val columnKey = metadata.getOrThrow(propertyName).key
        val pointer = objectPointer
        val value = NativeValueHelper.newValue(pointer, "obj")
        val objectPtr = (pointer as LongPointerWrapper).ptr
        val isNull = NativeValueHelper.readValueType(value, objectPtr, columnKey, value) == ValueType.RLM_TYPE_NULL.nativeValue
        return if (isNull) null else value
    }

    // Writes a column of the managed object; a null value is stored as null.
    private fun ObjectReference.writeValue(propertyName: String, value: Any?) {
        // Writes are checked against a valid object first and then resolved to a column key. The
        // value picks its transport by runtime type: null gives a null transport, a String a
        // string transport, a Double a double transport, and anything else is cast to Long. For
        // example, writing 4.5 to rating uses doubleTransport and writing null to release_date
        // uses nullTransport, but an Int would throw ClassCastException at the cast.
        checkValid()
        val columnKey = propertyInfoOrThrow(propertyName).key
        val allocator = ValueAllocator()
        val pointer = objectPointer
        val transport = when (value) {
            null -> allocator.nullTransport()
            is String -> allocator.stringTransport(value)
            is Double -> allocator.doubleTransport(value)
            else -> allocator.longTransport(value as Long)
        }
        // Like the id setter, this assumes the object pointer is a LongPointerWrapper.
        val objectPtr = (pointer as LongPointerWrapper).ptr
        realmcJNI.realm_set_value(objectPtr, columnKey, realm_value_t.getCPtr(transport), transport, false)
        allocator.free()
    }

    companion object : ModelCompanion {
        @JvmField
        val MODEL_CLASS: KClass<RealmSeries> = RealmSeries::class

        @JvmField
        val TABLE_NAME: String = "RealmSeries"

        /**
         * Keys are storage column names, not Kotlin property names; the fifteen entries follow the
         * same order as the schema descriptors, for example category_id maps to categoryId.
         */
        @JvmField
        val FIELDS: Map<String, KProperty1<RealmSeries, *>> = mapOf(
            Pair("id", RealmSeries::id),
            Pair("name", RealmSeries::name),
            Pair("category_id", RealmSeries::categoryId),
            Pair("last_modification_date", RealmSeries::lastModificationDate),
            Pair("cover", RealmSeries::cover),
            Pair("backdrop", RealmSeries::backdrop),
            Pair("rating", RealmSeries::rating),
            Pair("description", RealmSeries::description),
            Pair("release_date", RealmSeries::releaseDate),
            Pair("trailer", RealmSeries::trailer),
            Pair("episode_duration", RealmSeries::episodeDuration),
            Pair("casting", RealmSeries::casting),
            Pair("genre", RealmSeries::genre),
            Pair("director", RealmSeries::director),
            Pair("tmdb_id", RealmSeries::tmdbId)
        )

        /**
         * This matches the primary key name passed to ClassInfo in schema and the primary key
         * check in the id setter.
         */
        @JvmField
        val PRIMARY_KEY: KMutableProperty1<RealmSeries, Long> = RealmSeries::id

        @JvmField
        val CLASS_KIND: RealmClassKind = RealmClassKind.STANDARD

        /**
         * The class key starts as INVALID_CLASS_KEY, and the 15L passed to ClassInfo equals the
         * number of property descriptors built below.
         */
        override fun schema(): RealmClassImpl {
            val key = INVALID_CLASS_KEY.key
            val classInfo = ClassInfo("RealmSeries", "id", 15L, 0L, key, 0)
            // In each descriptor the first boolean is true exactly for the columns whose Kotlin
            // property is nullable. Only id has the second boolean set, and only category_id has
            // the third.
            val it = arrayOf(
                PropertyFactory.create("id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                PropertyFactory.create("name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("category_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, true),
                PropertyFactory.create("last_modification_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                PropertyFactory.create("cover", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("backdrop", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("rating", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("release_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("trailer", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("episode_duration", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("casting", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("genre", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("director", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("tmdb_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false)
            )
            // Any null descriptors are dropped, and the rest keep their order, so the column order
            // matches FIELDS.
            val results = it.filterNotNull()
            return RealmClassImpl(classInfo, results)
        }

        override fun className(): String {
            return TABLE_NAME
        }

        /**
         * This returns an unmanaged object whose properties hold their defaults until a reference
         * is set.
         */
        override fun newInstance(): Any {
            return RealmSeries()
        }

        override fun modelClass(): KClass<RealmSeries> {
            return MODEL_CLASS
        }

        override fun primaryKey(): KMutableProperty1<RealmSeries, Long> {
            return PRIMARY_KEY
        }

        override fun fields(): Map<String, KProperty1<RealmSeries, *>> {
            return FIELDS
        }

        override fun classKind(): RealmClassKind {
            return CLASS_KIND
        }
    }
}
