/*
 * Maps a series-details record onto a Realm object through low-level interop calls. Each property
 * keeps its value in a plain backing field until setObjectReference attaches an ObjectReference.
 * After that, getters read the native value with NativeValueHelper and setters write it with
 * realmcJNI.realm_set_value. Most properties share the private readValue/writeValue extensions,
 * while series_id spells the same path out inline and adds a primary-key guard. The companion
 * gives Realm the class name, the schema, the primary key and a map from schema column names to
 * Kotlin properties. Nothing here copies the backing fields into the managed object, so values set
 * before attaching stay only in those fields.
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
import nativevalues.NativeValueHelper
import realminternal.ObjectReference
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.RealmObjectInternal
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * Realm model for a series' details. Every property switches between the in-memory field and the
 * managed object, which it reads and writes once managedObject is set.
 */
open class RealmSeriesDetails : RealmObject, RealmObjectInternal {

    /**
     * Null means unmanaged, and every accessor tests this field first. It is a public JvmField, so
     * it can be assigned directly as well as through setObjectReference.
     */
    @JvmField
    var managedObject: ObjectReference? = null

    /**
     * Once a non-null reference is stored, every accessor switches to native storage. Passing null
     * sends them back to the backing fields, which still hold whatever was set before attachment,
     * because managed writes never update those fields.
     */
    override fun setObjectReference(managedObject: ObjectReference?) {
        this.managedObject = managedObject
    }

    override fun getObjectReference(): ObjectReference? = managedObject

    // Reads a column of the managed object; null when the stored value is null.
    private fun ObjectReference.readValue(column: String): realm_value_t? {
        // getOrThrow throws for a column name missing from the class metadata, so a mistyped
        // column string fails on the first read instead of returning null.
        val propertyKey = metadata.getOrThrow(column).key
        val pointer = objectPointer
        val value = NativeValueHelper.newValue(pointer, "obj")
        // The cast expects the pointer to be a LongPointerWrapper; any other pointer
        // implementation throws ClassCastException here.
        val address = (pointer as LongPointerWrapper).ptr
        // readValueType fills value and returns its type code. Only the null type is tested, so a
        // non-null value is handed back as is, and the caller picks the typed field (string,
        // integer, dnum, _boolean) to read from it.
        val isNull = NativeValueHelper.readValueType(value, address, propertyKey, value) == ValueType.RLM_TYPE_NULL.nativeValue
        return if (isNull) null else value
    }

    // Writes the value that transport makes to a column of the managed object.
    private fun ObjectReference.writeValue(column: String, transport: (ValueAllocator) -> realm_value_t) {
        // Validity is checked before any native write; readValue makes no such call, so reads go
        // straight to the native layer.
        checkValid()
        // propertyInfoOrThrow throws on an unknown column, so a column string that does not match
        // the schema fails before the allocator is created.
        val columnKey = propertyInfoOrThrow(column).key
        val allocator = ValueAllocator()
        val pointer = objectPointer
        // The transport lambda builds the native value with this call's allocator. For example,
        // name set to null becomes nullTransport() and name set to "Dark" becomes
        // stringTransport("Dark").
        val convertedValue = transport(allocator)
        val address = (pointer as LongPointerWrapper).ptr
        realmcJNI.realm_set_value(address, columnKey, realm_value_t.getCPtr(convertedValue), convertedValue, false)
        // The allocator that built convertedValue is freed only after realm_set_value has
        // returned, so the value stays valid while the native call uses it.
        allocator.free()
    }

    /**
     * This object contains the metadata for [RealmSeriesDetails] used by the Realm APIs to manipulate data.
     */
    public companion object : ModelCompanion {
        /**
         * The type of [RealmSeriesDetails] as a [KClass] instance.
         */
        public val kClass: KClass<RealmSeriesDetails> = RealmSeriesDetails::class

        /**
         * Must stay equal to className() and to the class name passed to ClassInfo in schema(), since
         * all three are separate literals.
         */
        public val tableName: String = "RealmSeriesDetails"

        /**
         * The properties of [RealmSeriesDetails] mapped by their name in the schema.
         */
        public val propertyMap: Map<String, Any> = mapOf(
                Pair("series_id", RealmSeriesDetails::series_id),
                Pair("name", RealmSeriesDetails::name),
                Pair("download_date", RealmSeriesDetails::downloadDate),
                Pair("cover", RealmSeriesDetails::cover),
                Pair("backdrop", RealmSeriesDetails::backdrop),
                Pair("logo", RealmSeriesDetails::logo),
                Pair("rating", RealmSeriesDetails::rating),
                Pair("short_description", RealmSeriesDetails::short_description),
                Pair("long_description", RealmSeriesDetails::long_description),
                Pair("release_date", RealmSeriesDetails::releaseDate),
                Pair("trailer", RealmSeriesDetails::trailer),
                Pair("episode_duration", RealmSeriesDetails::episodeDuration),
                Pair("casting", RealmSeriesDetails::casting),
                Pair("genre", RealmSeriesDetails::genre),
                Pair("director", RealmSeriesDetails::director),
                Pair("badMetaData", RealmSeriesDetails::badMetaData),
                Pair("lastMetaDataFetch", RealmSeriesDetails::lastMetaDataFetch),
                Pair("tmdbId", RealmSeriesDetails::tmdbId),
        )

        /**
         * Must name the same property as the second argument of ClassInfo in schema(), which is also the
         * only entry whose second boolean flag is true.
         */
        public val primaryKeyProperty = RealmSeriesDetails::series_id

        /**
         * STANDARD marks this as an ordinary top-level object class, not an embedded or asymmetric
         * one.
         */
        public val classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * Builds the class description Realm uses to create or check the table. classKey is
         * INVALID_CLASS_KEY, so the description carries no resolved table key. In ClassInfo,
         * "series_id" names the primary key and 18L equals the number of PropertyFactory entries
         * below and of propertyMap entries. A new column therefore means changing the count, this
         * list, propertyMap and an accessor together. In each PropertyFactory call, the first
         * boolean is false only for series_id and download_date, the two non-nullable Long
         * properties. The second is true only for series_id, and the third is false everywhere.
         */
        override fun schema(): RealmClassImpl {
            val classKey = INVALID_CLASS_KEY.key
            return RealmClassImpl(
                ClassInfo("RealmSeriesDetails", "series_id", 18L, 0L, classKey, 0),
                listOf(
                        PropertyFactory.create("series_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                        PropertyFactory.create("name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("download_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                        PropertyFactory.create("cover", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("backdrop", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("logo", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("rating", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("short_description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("long_description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("release_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("trailer", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("episode_duration", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("casting", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("genre", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("director", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("badMetaData", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("lastMetaDataFetch", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("tmdbId", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false), )
            )
        }

        /**
         * Retrieves the name of the class this metadata relates to.
         *
         * @return the name of the class.
         */
        override fun className(): String = "RealmSeriesDetails"

        /**
         * Creates a new instance of the model class.
         *
         * @return a new instance of [RealmSeriesDetails].
         */
        override fun newInstance(): Any = RealmSeriesDetails()

        /**
         * Returns the same KClass as the companion's kClass field, so both always agree.
         */
        override fun modelClass(): KClass<*> = kClass

        override fun primaryKey() = primaryKeyProperty

        /**
         * propertyMap is keyed by schema names, so lookups must use "download_date",
         * "release_date" or "episode_duration", not the Kotlin names downloadDate, releaseDate or
         * episodeDuration.
         */
        override fun fields(): Map<String, Any> = propertyMap

        override fun classKind(): RealmClassKind = classKind
    }

    /**
     * Holds series_id only while the object is unmanaged; managed reads and writes bypass it.
     */
    @JvmField
    var _series_id: Long = 0

    /**
     * Non-nullable primary key whose getter repeats readValue's logic inline instead of calling
     * it.
     */
    var series_id: Long
        get() {
            val managedObject = this.managedObject ?: return this._series_id

            val propertyKey = managedObject.metadata.getOrThrow("series_id").key
            val pointer = managedObject.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val address = (pointer as LongPointerWrapper).ptr
            val isNull = NativeValueHelper.readValueType(value, address, propertyKey, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> value
            }
            // A stored 42 returns 42L, while a null in the column reaches !! and throws
            // NullPointerException.
            return result?.integer!!
        }
        set(value) {
            val managedObject = this.managedObject
            // Unmanaged objects just keep the value. The primary-key guard below runs only once a
            // managed object is attached.
            if (managedObject == null) {
                this._series_id = value
            } else {
                val boxedValue: Any? = value
                // Validity is checked before the column key and metadata are looked up, so a write
                // to an invalid object throws before the guard.
                managedObject.checkValid()
                val managedObjectSeriesIdColKey = managedObject.propertyInfoOrThrow("series_id").key
                val classMetadata = managedObject.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                // If the metadata reports no primary key, this is null, the guard is skipped and
                // the write goes ahead.
                val primaryKeyPropertyColKey = primaryKeyProperty?.let { property ->
                    PropertyKeyId(property.key)
                }

                // Can't update primary key
                if (primaryKeyPropertyColKey != null && PropertyKeyId.matches(managedObjectSeriesIdColKey, primaryKeyPropertyColKey)) {
                    // The !! assumes the primary key's column key resolves back to a property in
                    // the same metadata.
                    val primaryKeyPropertyName = classMetadata.get(primaryKeyPropertyColKey.key)!!
                    val message = "Cannot update primary key property " +
                            "'${managedObject.className}." +
                            "${primaryKeyPropertyName.name}" +
                            "'"
                    throw IllegalArgumentException(message)
                }

                // This point is reached only when the guard does not match. value is a Long, so of
                // the three branches below, the longTransport one is the branch that handles it.
                val allocator = ValueAllocator()
                val pointer = managedObject.objectPointer
                if (boxedValue is String) {
                    val convertedValue = allocator.stringTransport(boxedValue)
                    val address = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                            address,
                            managedObjectSeriesIdColKey,
                            realm_value_t.getCPtr(convertedValue),
                            convertedValue,
                            false
                    )
                } else if (boxedValue is ByteArray) {
                    val convertedValue = allocator.byteArrayTransport(boxedValue)
                    val address = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                            address,
                            managedObjectSeriesIdColKey,
                            realm_value_t.getCPtr(convertedValue),
                            convertedValue,
                            false
                    )
                } else {
                    val convertedValue = allocator.longTransport(value)
                    val address = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                            address,
                            managedObjectSeriesIdColKey,
                            realm_value_t.getCPtr(convertedValue),
                            convertedValue,
                            false
                    )
                }
                // The allocator is freed after whichever branch wrote the value, mirroring
                // writeValue.
                allocator.free()
            }
        }

    /**
     * Nullable string column: a null column reads back as null, and writing null stores
     * nullTransport() instead of a string.
     */
    var name: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("name")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("name") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    /**
     * Maps to the schema column "download_date" and is non-nullable, so a null in the column makes
     * the getter's !! throw NullPointerException.
     */
    var downloadDate: Long = 0
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("download_date")?.integer!!
        }
        set(value) {
            val managedObject = this.managedObject
            // A Long is never null here, so longTransport is always used.
            if (managedObject == null) field = value else managedObject.writeValue("download_date") { allocator -> allocator.longTransport(value) }
        }

    var cover: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("cover")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("cover") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var backdrop: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("backdrop")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("backdrop") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var logo: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("logo")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("logo") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    /**
     * Stored as a double column read through dnum. Unlike the string properties, the setter has no
     * separate nullTransport branch and passes the nullable value straight to doubleTransport.
     */
    var rating: Double? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("rating")?.dnum
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("rating") { allocator -> allocator.doubleTransport(value) }
        }

    var short_description: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("short_description")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("short_description") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var long_description: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("long_description")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("long_description") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    /**
     * Maps to "release_date". A null column returns null, and the setter passes the nullable Long
     * straight to longTransport.
     */
    var releaseDate: Long? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("release_date")?.integer
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("release_date") { allocator -> allocator.longTransport(value) }
        }

    var trailer: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("trailer")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("trailer") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    /**
     * Maps to "episode_duration" and follows the same nullable Long path as releaseDate.
     */
    var episodeDuration: Long? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("episode_duration")?.integer
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("episode_duration") { allocator -> allocator.longTransport(value) }
        }

    var casting: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("casting")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("casting") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var genre: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("genre")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("genre") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    var director: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("director")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("director") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

    /**
     * Read through the _boolean field of the native value. The nullable value goes straight to
     * booleanTransport with no separate null branch.
     */
    var badMetaData: Boolean? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("badMetaData")?._boolean
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("badMetaData") { allocator -> allocator.booleanTransport(value) }
        }

    /**
     * The column name matches the Kotlin name here. Reads and writes follow the nullable Long path
     * used by releaseDate.
     */
    var lastMetaDataFetch: Long? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("lastMetaDataFetch")?.integer
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("lastMetaDataFetch") { allocator -> allocator.longTransport(value) }
        }

    /**
     * Stored as a nullable string column, even though the other numeric fields here are Long.
     */
    var tmdbId: String? = null
        get() {
            val managedObject = this.managedObject ?: return field
            return managedObject.readValue("tmdbId")?.string
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) field = value else managedObject.writeValue("tmdbId") { allocator -> if (value == null) allocator.nullTransport() else allocator.stringTransport(value) }
        }

}
