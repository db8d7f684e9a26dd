/*
 * Models a series record that keeps its thirteen values in private backing fields while unmanaged.
 * Once setReference attaches an ObjectReference, it reads and writes the native object instead.
 * The companion gives the framework a class name, a factory, a column-to-property map, the primary
 * key and the schema. Managed getters resolve a column key by name, fill a native value through
 * NativeValueHelper and map a null-typed read to null. Managed setters hand the value to
 * setRealmValue, which refuses the primary key column, converts the value to a transport and
 * writes it over JNI; the file-level suppression lets the code reach internal Realm interop
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import metadata.ClassMetadata
import metadata.PropertyMetadata
import nativevalues.NativeValueHelper
import realminternal.ObjectReference
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.ReferenceHolder
import realmobject.ModelCompanion
import realmproperties.PropertyFactory
import textutils.StringBuilderUtils

/**
 * Every property below has the same shape: a private backing field for the unmanaged state, and
 * accessors that branch on whether realmObjectReference is null. That null check is the only
 * switch between in-memory behaviour and stored behaviour.
 */
class RealmSeries() : RealmObject, ReferenceHolder {

    /**
     * Null means unmanaged. Each accessor reads this field into a local once at its start, so each
     * get or set picks its branch from that single snapshot.
     */
    private var realmObjectReference: ObjectReference? = null
    /**
     * This only swaps the reference. It does not validate the reference or copy backing-field
     * values into the stored object. Values assigned before the object became managed are
     * therefore not what the getters return afterwards. Setting null again exposes the old backing
     * values.
     */
    override fun setReference(reference: ObjectReference?) {
        realmObjectReference = reference
    }

    /**
     * Returns the reference that setReference stored, or null while the object is unmanaged.
     */
    override fun getReference(): ObjectReference? = realmObjectReference

    /**
     * The no-argument constructor runs first, so realmObjectReference is null and every assignment
     * below goes through the setters' unmanaged branch into the backing fields. Parameters use the
     * column names; for example, last_modification_date ends up in lastModificationDate.
     */
    constructor(
        internal_id: String,
        tmdb_id: Long?,
        internal_category_id: String,
        name: String?,
        last_modification_date: Long,
        cover: String?,
        backdrop: String?,
        rating: Double?,
        description: String?,
        release_date: Long?,
        trailer: String?,
        episode_duration: Long?,
        fts_name: String,
    ) : this() {
            this.internalId = internal_id
        this.tmdbId = tmdb_id
        this.internalCategoryId = internal_category_id
        this.name = name
        this.lastModificationDate = last_modification_date
        this.cover = cover
        this.backdrop = backdrop
        this.rating = rating
        this.description = description
        this.releaseDate = release_date
        this.trailer = trailer
        this.episodeDuration = episode_duration
        this.ftsName = fts_name
    }

    /**
     * Each ModelCompanion override returns one of the constants declared here, so changing a
     * constant changes what callers of the companion see without touching the overrides.
     */
    companion object : ModelCompanion {
        val KOTLIN_CLASS: KClass<RealmSeries> = RealmSeries::class
        val CLASS_NAME: String = "RealmSeries"
        /**
         * Keys are the snake_case column names used in schema() and in the accessors' string
         * lookups, not the Kotlin property names. When a column is renamed, all three places must
         * change together.
         */
        val FIELDS: Map<String, KProperty1<RealmSeries, *>> = mapOf(
            "internal_id" to RealmSeries::internalId,
            "tmdb_id" to RealmSeries::tmdbId,
            "internal_category_id" to RealmSeries::internalCategoryId,
            "name" to RealmSeries::name,
            "last_modification_date" to RealmSeries::lastModificationDate,
            "cover" to RealmSeries::cover,
            "backdrop" to RealmSeries::backdrop,
            "rating" to RealmSeries::rating,
            "description" to RealmSeries::description,
            "release_date" to RealmSeries::releaseDate,
            "trailer" to RealmSeries::trailer,
            "episode_duration" to RealmSeries::episodeDuration,
            "fts_name" to RealmSeries::ftsName
        )
        /**
         * Must name the same column as the primary key name passed to ClassInfo in schema().
         * setRealmValue refuses writes to that column on a managed object.
         */
        val PRIMARY_KEY: KMutableProperty1<RealmSeries, String> = RealmSeries::internalId
        /**
         * The kind is STANDARD rather than EMBEDDED or ASYMMETRIC, so the class is declared as a
         * top-level object type.
         */
        val CLASS_KIND: RealmClassKind = RealmClassKind.STANDARD

        override fun className(): String {
            return CLASS_NAME
        }

        /**
         * Returns an unmanaged object whose backing fields hold their defaults. internalId,
         * internalCategoryId and ftsName are empty strings, lastModificationDate is 0, and the
         * other nine fields are null.
         */
        override fun newInstance(): Any {
            return RealmSeries()
        }

        override fun modelClass(): KClass<RealmSeries> {
            return KOTLIN_CLASS
        }

        /**
         * Returns the same map instance on every call, not a copy.
         */
        override fun fields(): Map<String, KProperty1<RealmSeries, *>> {
            return FIELDS
        }

        override fun classKind(): RealmClassKind {
            return CLASS_KIND
        }

        /**
         * Builds a new RealmClassImpl on every call. The thirteen entries must keep the same names
         * as FIELDS and the accessors, and their types must match how each getter decodes the
         * value.
         */
        override fun schema(): RealmClassImpl {
            // The class key passed to ClassInfo is INVALID_CLASS_KEY; this method obtains no other
            // key.
            val classKey: Long = INVALID_CLASS_KEY.key
            // The class name given first must equal CLASS_NAME, which is also what className()
            // reports.
            val classInfo: ClassInfo = ClassInfo("RealmSeries", "internal_id", 13L, 0L, classKey, 0)
            val stringType: PropertyType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val collectionType: CollectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            val intType: PropertyType = PropertyType.RLM_PROPERTY_TYPE_INT
            // Types line up with the getters. String columns are read through value.string, INT
            // columns through value.integer into Long, and rating through value.dnum. Changing a
            // type here must be matched by a change in the corresponding accessor.
            val properties: List<PropertyInfo> = listOf(
                PropertyFactory.create("internal_id", stringType, collectionType, null, false, true, false),
                PropertyFactory.create("tmdb_id", intType, collectionType, null, true, false, true),
                PropertyFactory.create("internal_category_id", stringType, collectionType, null, false, false, true),
                PropertyFactory.create("name", stringType, collectionType, null, true, false, false),
                PropertyFactory.create("last_modification_date", intType, collectionType, null, false, false, false),
                PropertyFactory.create("cover", stringType, collectionType, null, true, false, false),
                PropertyFactory.create("backdrop", stringType, collectionType, null, true, false, false),
                PropertyFactory.create("rating", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, collectionType, null, true, false, false),
                PropertyFactory.create("description", stringType, collectionType, null, true, false, false),
                PropertyFactory.create("release_date", intType, collectionType, null, true, false, false),
                PropertyFactory.create("trailer", stringType, collectionType, null, true, false, false),
                PropertyFactory.create("episode_duration", intType, collectionType, null, true, false, false),
                PropertyFactory.create("fts_name", stringType, collectionType, null, false, false, false)
            )
            // Pairs the class info with the property list, keeping the list's declaration order.
            return RealmClassImpl(classInfo, properties)
        }

        /**
         * PRIMARY_KEY is typed as a mutable String property, matching the declared type of
         * internalId.
         */
        override fun primaryKey(): KMutableProperty1<RealmSeries, String> {
            return PRIMARY_KEY
        }
    }


    /**
     * Used only while realmObjectReference is null. After the object becomes managed, this field
     * keeps its last value but is neither read nor written.
     */
    private var internalIdDelegate: String = ""
    var internalId: String
        get() {
            val reference: ObjectReference? = realmObjectReference
            // Declared as String? so both branches share one type. The unmanaged branch cannot
            // yield null; only the managed read can.
            val str: String? = if (reference == null) {
                internalIdDelegate
            } else {
                // Resolves the column key from the column name through the reference's metadata,
                // so the string must match the schema name exactly.
                val column: Long = reference.metadata.getOrThrow("internal_id").key
                val pointer: RealmObjectPointer = reference.objectPointer
                // This native value is given as both the first and the last argument of
                // readValueType, which fills it and returns a type code.
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                // Assumes the pointer is a LongPointerWrapper. Any other RealmObjectPointer
                // implementation makes this cast throw ClassCastException.
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                // Only the returned type code is compared with RLM_TYPE_NULL. When it matches, the
                // payload in value is never read.
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val internal_id: String = value.string
                    internal_id
                } else {
                    null
                }
            }
            // internalId is non-null, so a null read from the column throws NullPointerException
            // here instead of returning null.
            return str!!
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                // Unmanaged writes are plain field assignments, so even the primary key value can
                // be changed freely before the object is managed.
                internalIdDelegate = value
            } else {
                // On a managed object, checkValid runs before the key lookup and before any write.
                // The setter resolves its key with propertyInfoOrThrow, while the getter uses
                // metadata.getOrThrow; both look up the same column name string.
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("internal_id").key
                // Whenever the reference's metadata reports internal_id as its primary key,
                // setRealmValue throws IllegalArgumentException here. internalId can then only be
                // changed while the object is unmanaged.
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * The default is null. As a nullable Long, its read path has no !!, so a stored null comes
     * back as null.
     */
    private var tmdbIdDelegate: Long? = null
    var tmdbId: Long?
        get() {
            val reference: ObjectReference? = realmObjectReference
            return if (reference == null) {
                tmdbIdDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("tmdb_id").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    // INT columns are read through the integer member and returned as Long.
                    value.integer
                } else {
                    null
                }
            }
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                tmdbIdDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("tmdb_id").key
                // A Long value reaches the longTransport branch of setRealmValue, and null reaches
                // nullTransport.
                setRealmValue(reference, objectKey, value)
            }
        }

    private var internalCategoryIdDelegate: String = ""
    var internalCategoryId: String
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                internalCategoryIdDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("internal_category_id").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val internal_category_id: String = value.string
                    internal_category_id
                } else {
                    null
                }
            }
            // Throws NullPointerException if internal_category_id is stored as null, since the
            // property's Kotlin type is a non-null String.
            return str!!
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                internalCategoryIdDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("internal_category_id").key
                // This is not the primary key column, so setRealmValue writes it, converting the
                // String through stringTransport.
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Nullable string: a null-typed read returns null, and assigning null writes a null transport.
     */
    private var nameDelegate: String? = null
    var name: String?
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                nameDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("name").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val name: String = value.string
                    name
                } else {
                    null
                }
            }
            return str
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                nameDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("name").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Defaults to 0 for an unmanaged object; there is no null state before management.
     */
    private var lastModificationDateDelegate: Long = 0L
    var lastModificationDate: Long
        get() {
            val reference: ObjectReference? = realmObjectReference
            return if (reference == null) {
                lastModificationDateDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("last_modification_date").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                val date: Long? = if (!isNull) {
                    value.integer
                } else {
                    null
                }
                // The getter builds a Long? and then forces it. A null stored in
                // last_modification_date therefore throws NullPointerException rather than
                // returning 0.
                date!!
            }
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                lastModificationDateDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("last_modification_date").key
                // The Long argument is boxed as Any?, so the is Long check in setRealmValue
                // selects longTransport.
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Same nullable-string handling as name: null stays null in both directions.
     */
    private var coverDelegate: String? = null
    var cover: String?
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                coverDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("cover").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val cover: String = value.string
                    cover
                } else {
                    null
                }
            }
            return str
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                coverDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("cover").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Nullable string, keyed by backdrop in both the metadata lookup and propertyInfoOrThrow.
     */
    private var backdropDelegate: String? = null
    var backdrop: String?
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                backdropDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("backdrop").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val backdrop: String = value.string
                    backdrop
                } else {
                    null
                }
            }
            return str
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                backdropDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("backdrop").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * The only floating-point field: a nullable Double, read from value.dnum and written through
     * the final branch of setRealmValue.
     */
    private var ratingDelegate: Double? = null
    var rating: Double?
        get() {
            val reference: ObjectReference? = realmObjectReference
            // A null result here comes either from the backing field or from a null-typed read;
            // both are returned unchanged.
            val double: Double? = if (reference == null) {
                ratingDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("rating").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    // dnum is the double member of the native value, matching the DOUBLE type
                    // given to rating in schema().
                    value.dnum
                } else {
                    null
                }
            }
            return double
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                ratingDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("rating").key
                // A Double matches none of the earlier is-checks, so it reaches the else branch,
                // where its cast to Double succeeds.
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Nullable string with the same read and write path as name.
     */
    private var descriptionDelegate: String? = null
    var description: String?
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                descriptionDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("description").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val description: String = value.string
                    description
                } else {
                    null
                }
            }
            return str
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                descriptionDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("description").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Nullable Long like tmdbId, read through value.integer from an INT column.
     */
    private var releaseDateDelegate: Long? = null
    var releaseDate: Long?
        get() {
            val reference: ObjectReference? = realmObjectReference
            return if (reference == null) {
                releaseDateDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("release_date").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    value.integer
                } else {
                    null
                }
            }
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                releaseDateDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("release_date").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Nullable string; unmanaged reads return null until a value is assigned.
     */
    private var trailerDelegate: String? = null
    var trailer: String?
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                trailerDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("trailer").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val trailer: String = value.string
                    trailer
                } else {
                    null
                }
            }
            return str
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                trailerDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("trailer").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Nullable Long; an unmanaged object reports null until a value is assigned.
     */
    private var episodeDurationDelegate: Long? = null
    var episodeDuration: Long?
        get() {
            val reference: ObjectReference? = realmObjectReference
            return if (reference == null) {
                episodeDurationDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("episode_duration").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    value.integer
                } else {
                    null
                }
            }
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                episodeDurationDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("episode_duration").key
                setRealmValue(reference, objectKey, value)
            }
        }

    /**
     * Non-null string that defaults to empty on unmanaged objects. Like internalId, its getter
     * forces the read with !!.
     */
    private var ftsNameDelegate: String = ""
    var ftsName: String
        get() {
            val reference: ObjectReference? = realmObjectReference
            val str: String? = if (reference == null) {
                ftsNameDelegate
            } else {
                val column: Long = reference.metadata.getOrThrow("fts_name").key
                val pointer: RealmObjectPointer = reference.objectPointer
                val value: realm_value_t = NativeValueHelper.newValue(pointer, "obj")
                val objectPointer: Long = (pointer as LongPointerWrapper).ptr
                val isNull: Boolean =
                    NativeValueHelper.readValueType(value, objectPointer, column, value) == ValueType.RLM_TYPE_NULL.nativeValue
                if (!isNull) {
                    val fts_name: String = value.string
                    fts_name
                } else {
                    null
                }
            }
            // Throws NullPointerException when fts_name is stored as null on a managed object.
            return str!!
        }
        set(value) {
            val reference: ObjectReference? = realmObjectReference
            if (reference == null) {
                ftsNameDelegate = value
            } else {
                reference.checkValid()
                val objectKey: Long = reference.propertyInfoOrThrow("fts_name").key
                // fts_name is written like any other non-key column; nothing in this setter
                // derives it from name.
                setRealmValue(reference, objectKey, value)
            }
        }

    // Writes a value into a column of the managed object; the primary key column may not be changed.
    private fun setRealmValue(reference: ObjectReference, column: Long, realmValue: Any?) {
        // Reads the primary key from the live class metadata, not from the companion's
        // PRIMARY_KEY. The check therefore follows whatever key the metadata reports.
        val metadata: ClassMetadata = reference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        // When the metadata has no primary key, primaryKey stays null and the check below is
        // skipped, so every column is writable.
        val primaryKey: PropertyKeyId? = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
        // PropertyKeyId.matches compares the raw column key with the wrapped primary key. A match
        // aborts before any native memory is allocated.
        if (primaryKey != null && PropertyKeyId.matches(column, primaryKey)) {
            // Looks the key up again only to get its name for the message; pk!! throws
            // NullPointerException if that lookup returns null.
            val pk: PropertyMetadata? = metadata.get(primaryKey.key)
            // With className RealmSeries and key name internal_id, the message reads: Cannot
            // update primary key property 'RealmSeries.internal_id'.
            throw IllegalArgumentException(
                StringBuilderUtils.appendAndBuild(
                    StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                    pk!!.name,
                    '\''
                )
            )
        }
        // Each call gets its own allocator, which owns the native memory behind the transport
        // until free() is called below.
        val allocator: ValueAllocator = ValueAllocator()
        val pointer: RealmObjectPointer = reference.objectPointer
        // Branches are tested in order, with null first. This class's setters pass only null,
        // String, Long or Double. These map to nullTransport, stringTransport, longTransport and
        // the final else branch, where the value is cast to Double.
        val transport: realm_value_t = when (realmValue) {
            null -> allocator.nullTransport()
            is String -> allocator.stringTransport(realmValue)
            is ByteArray -> allocator.byteArrayTransport(realmValue)
            is Long -> allocator.longTransport(realmValue)
            is Boolean -> allocator.booleanTransport(realmValue)
            is Timestamp -> allocator.timestampTransport(realmValue)
            is Float -> allocator.floatTransport(realmValue)
            else -> allocator.doubleTransport(realmValue as Double)
        }
        // Passes the raw object pointer, the column key, and both the C pointer and the wrapper of
        // the transport. This method always passes false as the last argument.
        realmcJNI.realm_set_value(
            (pointer as LongPointerWrapper).ptr,
            column,
            realm_value_t.getCPtr(transport),
            transport,
            false
        )
        // Releases the allocator's native memory after the write has returned; the transport must
        // not be used after this point.
        allocator.free()
    }
}
