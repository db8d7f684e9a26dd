/*
 * Keeps the data of one movie-details record either in plain Kotlin backing fields or in a managed
 * Realm object, depending on whether realmReference is set. Each property getter returns its field
 * while realmReference is null; otherwise it looks up the column key by its schema name and reads
 * the native value. Each setter either assigns the field or sends a native value through
 * realm_set_value. The nullable properties share the private readValue and writeValue helpers,
 * while movieId inlines the same steps and adds a primary key check. The companion describes the
 * class to the schema layer through schema(), the column-to-property map and newInstance().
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
import nativevalues.NativeValueHelper
import realminternal.RealmObjectReference
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.ReferenceHolder
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * Instances start unmanaged and stay so until PropertyKeyId() gives them a reference. Every property then
 * switches to native reads and writes.
 */
open class RealmMovieDetails : RealmObject, ReferenceHolder {
    // Reads from the managed object when attached to a realm, otherwise from the local field.
    var movieId: Long = 0
        get() {
            // Unmanaged reads return the backing field. Managed reads resolve the column key from
            // the reference's metadata by the exact name used in schema(), so renaming the column
            // on one side alone makes the lookup fail.
            val reference = realmReference ?: return field
            val key = reference.metadata.getOrThrow("movie_id").key
            val pointer = reference.objectPointer
            val nativeValue = NativeValueHelper.newValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).ptr
            // readValueType gets the object pointer and the column key, and its result is compared
            // with the null type tag. On any other tag, nativeValue is the value whose integer
            // member is returned.
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                nativeValue
            }
            // A stored null leaves storedValue null, and the !! then throws NullPointerException
            // instead of returning 0. schema() declares movie_id non-nullable, so a valid row
            // holds an integer here.
            return storedValue!!.integer
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                // An unmanaged object only stores the value. No validity or primary key check runs
                // on this branch, so the id can be set freely before the object is attached.
                field = value
            } else {
                val boxedValue: Any = value
                // Validation runs first, ahead of the key lookup, the primary key comparison and
                // any native allocation.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("movie_id").key
                val metadata = reference.metadata
                val primaryKeyMetadata = metadata.primaryKeyProperty
                // Wraps the key of the class's primary key column so PropertyKeyId.matches can
                // compare it with the key being written. If the metadata reports no primary key,
                // primaryKey is null and the write goes ahead.
                val primaryKey = if (primaryKeyMetadata != null) PropertyKeyId(primaryKeyMetadata.key) else null
                // The primary key of a managed object cannot be changed.
                if (primaryKey != null && PropertyKeyId.matches(key, primaryKey)) {
                    // Reached when the property being set is the class's primary key. schema() passes
                    // "movie_id" as that key, so this check runs before any native value is
                    // allocated.
                    val primaryKeyProperty = metadata.get(primaryKey.key)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                // The allocator owns the native memory behind the transport value. It is freed
                // only after realm_set_value has returned, because the native call still reads
                // that memory.
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                if (boxedValue is String) {
                    val nativeValue = allocator.stringTransport(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                } else if (boxedValue is ByteArray) {
                    val nativeValue = allocator.byteArrayTransport(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                } else {
                    val nativeValue = allocator.longTransport(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                }
                allocator.free()
            }
        }

    /**
     * Non-null column with a default of 0 while unmanaged. When attached, the getter forces the
     * read with !!, so a stored null throws NullPointerException instead of returning 0.
     */
    var downloadDate: Long = 0L
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("download_date")!!.integer
        }
        set(value) {
            val reference = realmReference
            // The Long goes straight to longTransport. The backing field is not updated on the
            // managed branch, so after detaching it still holds its pre-attach value.
            if (reference == null) field = value else reference.writeValue("download_date") { allocator -> allocator.longTransport(value) }
        }

    var backdrop: String? = null
        get() {
            val reference = realmReference ?: return field
            // readValue returns null for a stored null, and the safe call keeps it. Any other
            // value is read through its string member.
            return reference.readValue("backdrop")?.string
        }
        set(value) {
            val reference = realmReference
            // A null string is sent as nullTransport and any other string through stringTransport.
            // Every nullable String setter below follows this same choice.
            if (reference == null) field = value else reference.writeValue("backdrop") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var cover: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("cover")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("cover") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var logo: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("logo")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("logo") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var rating: Double? = null
        get() {
            val reference = realmReference ?: return field
            // Doubles are taken from the dnum member of the native value.
            return reference.readValue("rating")?.dnum
        }
        set(value) {
            val reference = realmReference
            // Unlike the String setters, the nullable Double is passed to doubleTransport as it
            // is, null included. How a null is encoded is therefore left to the allocator.
            if (reference == null) field = value else reference.writeValue("rating") { allocator -> allocator.doubleTransport(value) }
        }

    var releaseDateEpochMilliseconds: Long? = null
        get() {
            val reference = realmReference ?: return field
            // Nullable integer columns read the integer member after readValue has already mapped
            // a stored null to null.
            return reference.readValue("release_date_epoch_milliseconds")?.integer
        }
        set(value) {
            val reference = realmReference
            // longTransport receives the nullable Long directly. The same applies to the other
            // nullable Long setters: lastMetaDataFetch, xcWidth and xcHeight.
            if (reference == null) field = value else reference.writeValue("release_date_epoch_milliseconds") { allocator -> allocator.longTransport(value) }
        }

    var durationInMilliseconds: Long? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("duration_in_milliseconds")?.integer
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("duration_in_milliseconds") { allocator -> allocator.longTransport(value) }
        }

    var longDescription: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("long_description")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("long_description") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var shortDescription: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("short_description")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("short_description") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var casting: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("casting")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("casting") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var directors: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("directors")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("directors") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var genres: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("genres")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("genres") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var trailer: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("trailer")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("trailer") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var badMetaData: Boolean? = null
        get() {
            val reference = realmReference ?: return field
            // Booleans come from the native value's _boolean member.
            return reference.readValue("badMetaData")?._boolean
        }
        set(value) {
            val reference = realmReference
            // The nullable Boolean goes to booleanTransport unchanged, null included.
            if (reference == null) field = value else reference.writeValue("badMetaData") { allocator -> allocator.booleanTransport(value) }
        }

    var lastMetaDataFetch: Long? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("lastMetaDataFetch")?.integer
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("lastMetaDataFetch") { allocator -> allocator.longTransport(value) }
        }

    var tmdbId: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("tmdbId")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("tmdbId") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var name: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("name")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("name") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var xcWidth: Long? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("xc_width")?.integer
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("xc_width") { allocator -> allocator.longTransport(value) }
        }

    var xcHeight: Long? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("xc_height")?.integer
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("xc_height") { allocator -> allocator.longTransport(value) }
        }

    var xcFrameRate: Float? = null
        get() {
            val reference = realmReference ?: return field
            // Floats come from the fnum member. The column is declared RLM_PROPERTY_TYPE_FLOAT in
            // schema(), not double like rating.
            return reference.readValue("xc_frameRate")?.fnum
        }
        set(value) {
            val reference = realmReference
            // floatTransport receives the nullable Float as it is.
            if (reference == null) field = value else reference.writeValue("xc_frameRate") { allocator -> allocator.floatTransport(value) }
        }

    var xcAspectRatio: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("xc_aspectRatio")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("xc_aspectRatio") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var xcCodec: String? = null
        get() {
            val reference = realmReference ?: return field
            return reference.readValue("xc_codec")?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) field = value else reference.writeValue("xc_codec") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    // Reads a column of the managed object; null when the stored value is null.
    private fun RealmObjectReference<*>.readValue(column: String): realm_value_t? {
        // Column keys for reads come from metadata.getOrThrow, while writeValue uses
        // propertyInfoOrThrow. Both take the schema column name, not the Kotlin property name.
        val key = this.metadata.getOrThrow(column).key
        val pointer = this.objectPointer
        val nativeValue = NativeValueHelper.newValue(pointer, "obj")
        val ptr = (pointer as LongPointerWrapper<*>).ptr
        // Mapping the null type tag to null lets each getter choose its own policy: ?. for
        // nullable columns, or !! for downloadDate, which is declared required. Any other tag
        // returns the filled native value, and the caller picks its integer, string, dnum, fnum or
        // _boolean member.
        return if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
    }

    // Writes the value that transport makes to a column of the managed object.
    private fun RealmObjectReference<*>.writeValue(column: String, transport: (ValueAllocator) -> realm_value_t) {
        // The validity check and the key lookup both run before the ValueAllocator is created. A
        // failure in either one therefore leaves nothing allocated.
        this.checkValid()
        val key = this.propertyInfoOrThrow(column).key
        val allocator = ValueAllocator()
        val pointer = this.objectPointer
        // transport is called with the allocator just created, so the value it builds belongs to
        // that allocator and lives until free() below.
        val nativeValue = transport(allocator)
        val ptr = (pointer as LongPointerWrapper<*>).ptr
        realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
        // Freeing must come after realm_set_value, because the native call reads the transport
        // value's memory.
        allocator.free()
    }

    companion object : ModelCompanion {
        val CLASS_REF = RealmMovieDetails::class
        /**
         * The same constant is used as the ClassInfo name in schema() and returned by className(),
         * so the two cannot disagree.
         */
        val CLASS_NAME: String = "RealmMovieDetails"
        /**
         * Each key is spelled exactly as its name in schema(), including the camelCase ones
         * (badMetaData, tmdbId, xc_frameRate). Renaming one side alone leaves the two lists out of
         * step.
         */
        val PROPERTY_MAP = mapOf(
            Pair("movie_id", RealmMovieDetails::movieId),
            Pair("download_date", RealmMovieDetails::downloadDate),
            Pair("backdrop", RealmMovieDetails::backdrop),
            Pair("cover", RealmMovieDetails::cover),
            Pair("logo", RealmMovieDetails::logo),
            Pair("rating", RealmMovieDetails::rating),
            Pair("release_date_epoch_milliseconds", RealmMovieDetails::releaseDateEpochMilliseconds),
            Pair("duration_in_milliseconds", RealmMovieDetails::durationInMilliseconds),
            Pair("long_description", RealmMovieDetails::longDescription),
            Pair("short_description", RealmMovieDetails::shortDescription),
            Pair("casting", RealmMovieDetails::casting),
            Pair("directors", RealmMovieDetails::directors),
            Pair("genres", RealmMovieDetails::genres),
            Pair("trailer", RealmMovieDetails::trailer),
            Pair("badMetaData", RealmMovieDetails::badMetaData),
            Pair("lastMetaDataFetch", RealmMovieDetails::lastMetaDataFetch),
            Pair("tmdbId", RealmMovieDetails::tmdbId),
            Pair("name", RealmMovieDetails::name),
            Pair("xc_width", RealmMovieDetails::xcWidth),
            Pair("xc_height", RealmMovieDetails::xcHeight),
            Pair("xc_frameRate", RealmMovieDetails::xcFrameRate),
            Pair("xc_aspectRatio", RealmMovieDetails::xcAspectRatio),
            Pair("xc_codec", RealmMovieDetails::xcCodec)
        )

        /**
         * Points at movieId, the property whose column "movie_id" is passed to ClassInfo as the primary
         * key name.
         */
        val PRIMARY_KEY = RealmMovieDetails::movieId
        /**
         * STANDARD marks a top-level object class rather than an embedded or asymmetric one.
         */
        val CLASS_KIND: RealmClassKind = RealmClassKind.STANDARD

        override fun schema(): RealmClassImpl {
            // The class key starts as INVALID_CLASS_KEY.key, and nothing in this file assigns
            // another one.
            val classKey = INVALID_CLASS_KEY.key
            // "movie_id" is passed as the primary key name, and PRIMARY_KEY refers to the Kotlin
            // property for that same column. The third argument, 23, equals the number of entries
            // in the properties list below.
            val classInfo = ClassInfo(CLASS_NAME, "movie_id", 23L, 0L, classKey, 0)
            // The fifth argument is false exactly where the Kotlin property is non-null (movie_id,
            // download_date) and true for every nullable one. movie_id alone has true in the
            // sixth, matching the key name given to ClassInfo.
            val properties = listOf(
                PropertyFactory.create("movie_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                PropertyFactory.create("download_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                PropertyFactory.create("backdrop", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("cover", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("logo", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("rating", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("release_date_epoch_milliseconds", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("duration_in_milliseconds", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("long_description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("short_description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("casting", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("directors", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("genres", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("trailer", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("badMetaData", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("lastMetaDataFetch", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("tmdbId", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("xc_width", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("xc_height", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("xc_frameRate", PropertyType.RLM_PROPERTY_TYPE_FLOAT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("xc_aspectRatio", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                PropertyFactory.create("xc_codec", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false)
            )

            return RealmClassImpl(classInfo, properties)
        }

        override fun newInstance(): Any {
            // The new instance has no realmReference, so its accessors work on backing fields
            // until PropertyKeyId() is called.
            return RealmMovieDetails()
        }

        override fun className(): String = CLASS_NAME

        override fun modelClass() = CLASS_REF

        /**
         * fields() returns PROPERTY_MAP itself, so property lookups by column name use the same
         * strings as schema().
         */
        override fun fields() = PROPERTY_MAP

        /**
         * primaryKey() hands out the movieId property reference. Its column "movie_id" is the one
         * named as primary key in schema().
         */
        override fun primaryKey() = PRIMARY_KEY

        override fun classKind(): RealmClassKind = CLASS_KIND
    }

    /**
     * A null value means unmanaged. Every accessor tests this field before anything else, so it
     * alone decides between backing fields and native storage. Because it is a public var,
     * assigning it directly has the same effect as setReference().
     */
    var realmReference: RealmObjectReference<*>? = null

    /**
     * Passing null makes every property fall back to its backing field. Those fields keep whatever
     * they held before attaching, because writes made while attached never reach them.
     */
    final override fun setReference(realmReference: RealmObjectReference<*>?) {
        this.realmReference = realmReference
    }

    /**
     * Returns the same field that setReference() writes and that every accessor checks.
     */
    final override fun getReference(): RealmObjectReference<*>? = realmReference
}
