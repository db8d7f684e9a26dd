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
 * A Realm model for one row of the RealmEpisode table, built the same way as the other models.
 * Stored data lives in public JVM fields, while id alone is routed through objectHandle once a
 * realm manages the object. The companion supplies the schema and the name-to-property map the
 * realm works from.
 */
open class RealmEpisode : RealmObject, RealmObjectInternal {
    // value of id while the object is not managed by a realm
    @JvmField
    var primaryKey: Long = 0L
    /**
     * seriesId is stored under "series_id", the only indexed property besides the primary key.
     */
    @JvmField
    var seriesId: Long = 0L
    @JvmField
    var lastModificationDate: Long = 0L
    /**
     * num, season, duration, rating, xcWidth, xcHeight and frameRate are nullable. Each is
     * declared isNullable = true in schema(), so null is a valid stored value for them.
     */
    @JvmField
    var num: Long? = null
    @JvmField
    var season: Long? = null
    @JvmField
    var title: String? = null
    @JvmField
    var cover: String? = null
    @JvmField
    var shortDescription: String? = null
    @JvmField
    var longDescription: String? = null
    @JvmField
    var duration: Long? = null
    /**
     * rating is a Double? that pairs with RLM_PROPERTY_TYPE_DOUBLE, so changing its Kotlin type
     * means changing the schema entry too.
     */
    @JvmField
    var rating: Double? = null
    @JvmField
    var xcWidth: Long? = null
    @JvmField
    var xcHeight: Long? = null
    /**
     * frameRate is a Float? that pairs with RLM_PROPERTY_TYPE_FLOAT under the stored name
     * "xc_frameRate".
     */
    @JvmField
    var frameRate: Float? = null
    @JvmField
    var xcAspectRatio: String? = null
    @JvmField
    var xcCodec: String? = null
    @JvmField
    var format: String? = null
    /**
     * This handle is null until setObjectReference attaches the object. It decides whether id uses
     * primaryKey or native calls.
     */
    @JvmField
    var objectHandle: ObjectReference? = null

    var id: Long
        get() {
            // The handle is captured once so that the branch chosen and the native calls rely on
            // the same reference.
            val reference = objectHandle
            return if (reference == null) {
                primaryKey
            } else {
                // Looks up the numeric column key of "id" in the metadata held by the reference.
                // The native read below addresses the property by this key rather than by name.
                val propertyKey = reference.metadata.getOrThrow("id").key
                val pointer = reference.objectPointer
                // The holder returned here is passed to readValueType both as the value to fill
                // and as its first argument. After the call it holds the stored id.
                val allocated = NativeValueHelper.newValue(pointer, "obj")
                // The cast unwraps the native object pointer into the raw long address that the
                // JNI entry points expect.
                val nativePointer = (pointer as LongPointerWrapper).ptr
                val type = NativeValueHelper.readValueType(allocated, nativePointer, propertyKey, allocated)
                // The type code reported by the native read is checked against RLM_TYPE_NULL. Only
                // a non-null type lets the holder's integer field become the result.
                val value = if (type == ValueType.RLM_TYPE_NULL.nativeValue) null else allocated
                value?.integer as Long
            }
        }
        set(value) {
            val reference = objectHandle
            // Unmanaged path: nothing native is touched. Setting id to 7 on a fresh RealmEpisode
            // stores 7 in primaryKey, and reading id returns 7.
            if (reference == null) {
                primaryKey = value
            } else {
                val boxed: Long? = value
                // The object's validity is checked before any metadata lookup. An invalid object
                // therefore fails before the primary-key test below.
                reference.checkValid()
                val propertyKey = reference.propertyInfoOrThrow("id").key
                val metadata = reference.metadata
                val primaryKeyPropertyKey = metadata.primaryKeyProperty?.key
                // The realm's primary key column is compared with the column of "id". With
                // schema() declaring id as primary key, the two match and the write is refused
                // with IllegalArgumentException before any allocation.
                if (primaryKeyPropertyKey != null && propertyKey == primaryKeyPropertyKey) {
                    // The property name for the message is taken from the metadata, so the error
                    // reads "Cannot update primary key property 'RealmEpisode.id'" in that case.
                    val property = metadata[primaryKeyPropertyKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${property.name}'"
                    )
                }
                // A fresh allocator per write holds the native transport until the free call after
                // the branches.
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                // Three branches cover strings, byte arrays and everything else. Each builds the
                // transport kind that matches the value's runtime type before calling
                // realm_set_value on the same column.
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
                    // longTransport wraps the Long id in a native value for realm_set_value.
                    val transport = allocator.longTransport(boxed)
                    val nativePointer = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                        nativePointer, propertyKey, realm_value_t.getCPtr(transport), transport, false
                    )
                }
                // Freeing comes last because the native write reads the transport while it runs.
                allocator.free()
            }
        }

    /**
     * Attaching or detaching the object happens through this override and its getter. The id
     * accessors read objectHandle on every call, so a change takes effect on the next access.
     */
    final override fun setObjectReference(reference: ObjectReference?) {
        this.objectHandle = reference
    }

    final override fun getObjectReference() = objectHandle

    /**
     * The companion implements ModelCompanion so the realm can query class name, Kotlin class,
     * primary key, field map, schema and kind without an instance.
     */
    companion object : ModelCompanion {
        @JvmField
        val objectKClass = RealmEpisode::class
        @JvmField
        val objectClassName = "RealmEpisode"
        /**
         * Maps stored names to Kotlin properties. The stored names are not derived mechanically:
         * "last_modification_date" maps to lastModificationDate, but "xc_frameRate" maps to
         * frameRate. Each key must match the name used in schema().
         */
        @JvmField
        val objectFields = mapOf(
            "id" to RealmEpisode::id,
            "series_id" to RealmEpisode::seriesId,
            "last_modification_date" to RealmEpisode::lastModificationDate,
            "num" to RealmEpisode::num,
            "season" to RealmEpisode::season,
            "title" to RealmEpisode::title,

            "cover" to RealmEpisode::cover,
            "short_description" to RealmEpisode::shortDescription,
            "long_description" to RealmEpisode::longDescription,
            "duration" to RealmEpisode::duration,
            "rating" to RealmEpisode::rating,
            "xc_width" to RealmEpisode::xcWidth,
            "xc_height" to RealmEpisode::xcHeight,
            "xc_frameRate" to RealmEpisode::frameRate,
            "xc_aspectRatio" to RealmEpisode::xcAspectRatio,
            "xc_codec" to RealmEpisode::xcCodec,
            "format" to RealmEpisode::format

        )
        /**
         * The id property reference serves as primary key, the same property flagged isPrimaryKey
         * = true in schema().
         */
        @JvmField
        val primaryKeyReference = RealmEpisode::id
        /**
         * A STANDARD kind makes RealmEpisode a top-level object class rather than an embedded one.
         */
        @JvmField
        val objectClassKind = RealmClassKind.STANDARD

        override fun className() = objectClassName

        override fun modelClass() = objectKClass

        override fun primaryKey() = primaryKeyReference

        override fun fields() = objectFields

        /**
         * ClassInfo takes the class name, the primary key name, the property count (17, equal to
         * the entries listed below), the computed property count, an unassigned class key and
         * flags. id is the only non-nullable property besides series_id and
         * last_modification_date, and series_id is the only indexed one besides the primary key.
         */
        override fun schema() = RealmClassImpl(
            ClassInfo("RealmEpisode", "id", 17L, 0L, INVALID_CLASS_KEY.key, 0),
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
                    name = "series_id",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = false,
                    isIndexed = true
                ),
                PropertyFactory.create(
                    name = "last_modification_date",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = false,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "num",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "season",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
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
                    name = "cover",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "short_description",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "long_description",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "duration",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "rating",
                    type = PropertyType.RLM_PROPERTY_TYPE_DOUBLE,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "xc_width",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "xc_height",
                    type = PropertyType.RLM_PROPERTY_TYPE_INT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "xc_frameRate",
                    type = PropertyType.RLM_PROPERTY_TYPE_FLOAT,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "xc_aspectRatio",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "xc_codec",
                    type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                    collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                    linkTarget = null,
                    isPrimaryKey = false,
                    isNullable = true,
                    isIndexed = false
                ),
                PropertyFactory.create(
                    name = "format",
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
         * The kind returned here comes from objectClassKind, so it is STANDARD.
         */
        override fun classKind() = objectClassKind

        /**
         * Creates an unmanaged episode with a null handle. Its id reads primaryKey, which is 0
         * until assigned.
         */
        override fun newInstance() = RealmEpisode().apply {
        }
    }
}
