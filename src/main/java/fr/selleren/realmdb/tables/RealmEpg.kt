/*
 * Defines a Realm model class with nine columns: an integer primary key `id`, three non-null
 * strings, two integer epoch-second values and three nullable strings. Each public accessor works
 * in one of two modes, chosen on every call by whether `realmObject` is null. While it is null,
 * the accessor reads and writes a private backing field. Once `setObjectReference()` has supplied
 * a reference, the accessor reads and writes the native column by name through
 * `NativeValueHelper`, `ValueAllocator` and `realmcJNI`. The companion gives the framework the
 * class name, a factory, a column-to-property map, the primary key and the schema, and these must
 * all name the same columns as the accessors' string literals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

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
import nativevalues.NativeValueHelper
import realminternal.ObjectReference
import realminterop.ValueAllocator
import realmmodel.RealmObjectInternal
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * Implements both `RealmObject` and `RealmObjectInternal` so that an `ObjectReference` can be
 * attached. The no-argument constructor is the one `newInstance()` uses, and it leaves every
 * backing field at its default.
 */
class RealmEpg() : RealmObject, RealmObjectInternal {

    // ---- Référence vers l'objet géré par Realm ----
    private var realmObject: ObjectReference? = null

    /**
     * Backing value of `id_` while unmanaged; a new instance reports -1 until an id is assigned.
     */
    private var id: Long = -1L

    /**
     * Unmanaged storage for `sourceId_` (column `source_id`); it starts empty because the column
     * is non-nullable.
     */
    private var sourceId: String = ""

    /**
     * Unmanaged storage for `providerName_` (column `provider_name`); it starts empty for the same
     * reason.
     */
    private var providerName: String = ""

    /**
     * Unmanaged storage for `normalizedName_` (column `normalized_name`); it starts as an empty
     * string.
     */
    private var normalizedName: String = ""

    /**
     * Unmanaged storage for `startEpochSeconds_`; it is 0 until set.
     */
    private var startEpochSeconds: Long = 0L

    /**
     * Unmanaged storage for `endEpochSeconds_`; it is 0 until set.
     */
    private var endEpochSeconds: Long = 0L

    /**
     * Unmanaged storage for `title_`; null is a legal value here, as it is in the nullable `title`
     * column.
     */
    private var title: String? = null

    /**
     * Unmanaged storage for `description_`; it may be null.
     */
    private var description: String? = null

    /**
     * Unmanaged storage for `visual_`; it may be null.
     */
    private var visual: String? = null


    /**
     * Builds an unmanaged instance by chaining to the no-argument constructor and then assigning
     * through the public accessors. Because `realmObject` is still null at that point, every
     * assignment lands in a backing field and no native call is made. The snake_case parameter
     * names follow the column names, not the property names.
     */
    constructor(
        id: Long,
        source_id: String,
        provider_name: String,
        normalized_name: String,
        startEpochSeconds: Long,
        endEpochSeconds: Long,
        title: String?,
        description: String?,
        visual: String?
    ) : this() {
        this.id_ = id
        this.sourceId_ = source_id
        this.providerName_ = provider_name
        this.normalizedName_ = normalized_name
        this.startEpochSeconds_ = startEpochSeconds
        this.endEpochSeconds_ = endEpochSeconds
        this.title_ = title
        this.description_ = description
        this.visual_ = visual
    }

    // ---- API interne ----
    override fun setObjectReference(reference: ObjectReference?) {
        // Switches every accessor from the backing fields to native storage. Passing null switches
        // them back, and the accessors then see whatever the backing fields held before, because
        // managed writes never update those fields.
        realmObject = reference
    }

    /**
     * Returns the reference that every accessor branches on; null means the instance is unmanaged.
     */
    override fun getObjectReference(): ObjectReference? = realmObject

    // ---- Propriétés ----
    var id_: Long
        get() {
            // Reads the field once into a local, so that the null test and the managed read below
            // use the same reference.
            val reference = realmObject
            return if (reference == null) {
                id
            } else {
                // Resolves the column key from the metadata by the schema name `id`, which has to
                // match the name used in `schema()` and in `realmFields`.
                val key = reference.metadata.getOrThrow("id").key
                val pointer = reference.objectPointer
                // Obtains the `realm_value_t` that the read fills in; its type tag decides on the
                // next lines whether the column is treated as null.
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                // Une valeur RLM_TYPE_NULL est lue comme null
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                // The column is non-nullable, so a null read is not expected. If one occurs, `!!`
                // turns it into a NullPointerException rather than returning a default; otherwise
                // the integer payload is returned as a Long.
                stored?.integer!!
            }
        }
        set(value) {
            // An unmanaged write only touches the backing field. A managed write runs, in order,
            // `checkValid()`, the primary-key guard, the transport allocation, `realm_set_value`
            // and `free()`.
            val reference = realmObject
            if (reference == null) {
                id = value
            } else {
                val boxed: Any = value
                // `checkValid()` runs first, so if it throws, no key lookup or native allocation
                // has happened yet.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("id").key
                val metadata = reference.metadata
                // `primaryKeyProperty` is nullable, and when it is null the guard below never
                // fires. The schema here marks `id` as the primary key, so with matching metadata
                // every managed write to `id_` throws IllegalArgumentException before any
                // allocator is created.
                val primaryKey = metadata.primaryKeyProperty?.key
                // La clé primaire d'un objet géré ne peut pas être modifiée
                if (primaryKey != null && key == primaryKey) {
                    // The property name in the error message is taken from the metadata entry for
                    // the key, not from the literal "id".
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                // A fresh ValueAllocator is created for each write. free() is called on it only after
                // realm_set_value has returned.
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                if (boxed is String) {
                    val transport = allocator.stringTransport(boxed)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = allocator.byteArrayTransport(boxed)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    // The value is a Long, so this `longTransport` branch is the one that writes
                    // it; the transport is passed both as a raw C pointer and as the wrapper
                    // object.
                    val transport = allocator.longTransport(value)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }

    /**
     * Uses the same read and write sequence as `id_`, for the non-null `source_id` string column;
     * the getter takes the string payload instead of the integer one.
     */
    var sourceId_: String
        get() {
            val reference = realmObject
            return if (reference == null) {
                sourceId
            } else {
                val key = reference.metadata.getOrThrow("source_id").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                // An empty string is returned as stored. A stored null throws NullPointerException
                // through `!!`, because the Kotlin type is non-null.
                stored?.string!!
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                sourceId = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("source_id").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                // stringTransport() receives a non-null String here, because the property type is non-nullable.
                val transport = allocator.stringTransport(value)
                val pointer = reference.objectPointer
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * Mirrors `sourceId_` for the `provider_name` column; only the column name and the backing
     * field differ.
     */
    var providerName_: String
        get() {
            val reference = realmObject
            return if (reference == null) {
                providerName
            } else {
                val key = reference.metadata.getOrThrow("provider_name").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                stored?.string!!
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                providerName = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("provider_name").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val transport = allocator.stringTransport(value)
                val pointer = reference.objectPointer
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * Mirrors `sourceId_` for the `normalized_name` column; a null read likewise ends in a
     * NullPointerException.
     */
    var normalizedName_: String
        get() {
            val reference = realmObject
            return if (reference == null) {
                normalizedName
            } else {
                val key = reference.metadata.getOrThrow("normalized_name").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                stored?.string!!
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                normalizedName = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("normalized_name").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val transport = allocator.stringTransport(value)
                val pointer = reference.objectPointer
                realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * Integer column `start_epoch_seconds`, handled like `id_`, except that the primary-key guard
     * does not fire under this schema. For example, on an unmanaged instance `startEpochSeconds_ =
     * 1000` only sets the backing field; after attachment the same assignment writes 1000 through
     * `longTransport`.
     */
    var startEpochSeconds_: Long
        get() {
            val reference = realmObject
            return if (reference == null) {
                startEpochSeconds
            } else {
                val key = reference.metadata.getOrThrow("start_epoch_seconds").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                stored?.integer!!
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                startEpochSeconds = value
            } else {
                val boxed: Any = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("start_epoch_seconds").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                if (boxed is String) {
                    val transport = allocator.stringTransport(boxed)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = allocator.byteArrayTransport(boxed)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.longTransport(value)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }

    /**
     * Same handling as `startEpochSeconds_`, for `end_epoch_seconds`. The two values are stored
     * independently, so any pair of Long values is accepted in either order.
     */
    var endEpochSeconds_: Long
        get() {
            val reference = realmObject
            return if (reference == null) {
                endEpochSeconds
            } else {
                val key = reference.metadata.getOrThrow("end_epoch_seconds").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                stored?.integer!!
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                endEpochSeconds = value
            } else {
                val boxed: Any = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("end_epoch_seconds").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                if (boxed is String) {
                    val transport = allocator.stringTransport(boxed)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else if (boxed is ByteArray) {
                    val transport = allocator.byteArrayTransport(boxed)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.longTransport(value)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }

    /**
     * Nullable string column `title`. The getter returns null when the stored value's type is
     * `RLM_TYPE_NULL` and the string payload otherwise, with no `!!` because null is legal.
     */
    var title_: String?
        get() {
            val reference = realmObject
            return if (reference == null) {
                title
            } else {
                val key = reference.metadata.getOrThrow("title").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                // For example, after `title_ = null` on a managed object, `nullTransport` writes a
                // null, the type check above reports `RLM_TYPE_NULL`, and this returns null rather
                // than an empty string.
                stored?.string
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                title = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("title").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                // Null and non-null values go through different ValueAllocator calls. stringTransport() is only ever given
                // a non-null String.
                if (value == null) {
                    val transport = allocator.nullTransport()
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }


    /**
     * Nullable `description` column, read and written exactly as `title_`: stored nulls come back
     * as null, and null writes go through `nullTransport()`.
     */
    var description_: String?
        get() {
            val reference = realmObject
            return if (reference == null) {
                description
            } else {
                val key = reference.metadata.getOrThrow("description").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                stored?.string
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                description = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("description").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                // Null takes the nullTransport() path, so stringTransport() is never called with null.
                if (value == null) {
                    val transport = allocator.nullTransport()
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }

    /**
     * Nullable `visual` column, the last of the nine accessors, with the same null handling as
     * `title_` and `description_`.
     */
    var visual_: String?
        get() {
            val reference = realmObject
            return if (reference == null) {
                visual
            } else {
                val key = reference.metadata.getOrThrow("visual").key
                val pointer = reference.objectPointer
                val value = NativeValueHelper.newValue(pointer, "obj")
                val address = (pointer as LongPointerWrapper).ptr
                val stored: realm_value_t? =
                    if (NativeValueHelper.readValueType(value, address, key, value) == ValueType.RLM_TYPE_NULL.nativeValue) null else value
                stored?.string
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                visual = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("visual").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                // Null takes the nullTransport() path, so stringTransport() is never called with null.
                if (value == null) {
                    val transport = allocator.nullTransport()
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                } else {
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value((pointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                allocator.free()
            }
        }

    // ---- Companion : metadata RealmObjectCompanion ----
    companion object : ModelCompanion {

        /**
         * The KClass returned by `modelClass()`.
         */
        val realmClass: KClass<RealmEpg> = RealmEpg::class

        /**
         * Matches the class name given to `ClassInfo` in `schema()`, so that `className()` and the
         * schema name the same table.
         */
        val realmClassName: String = "RealmEpg"

        // Nom de colonne -> propriété correspondante
        val realmFields: Map<String, KMutableProperty1<RealmEpg, *>> = mapOf(
            "id" to RealmEpg::id_,
            "source_id" to RealmEpg::sourceId_,
            "provider_name" to RealmEpg::providerName_,
            "normalized_name" to RealmEpg::normalizedName_,
            "start_epoch_seconds" to RealmEpg::startEpochSeconds_,
            "end_epoch_seconds" to RealmEpg::endEpochSeconds_,
            "title" to RealmEpg::title_,
            "description" to RealmEpg::description_,
            "visual" to RealmEpg::visual_
        )

        /**
         * Points at `id_`, the same column that `schema()` marks with `isPrimaryKey = true` and
         * that `ClassInfo` names as the primary key; all three have to agree. The `realmFields`
         * map above keys all nine accessors by column name in schema order, and `mapOf` keeps that
         * insertion order when iterated.
         */
        val realmPrimaryKey: KMutableProperty1<RealmEpg, Long> = RealmEpg::id_

        /**
         * `STANDARD` is Realm's kind for an ordinary top-level class, as opposed to an embedded or
         * asymmetric one.
         */
        val realmClassKind: RealmClassKind = RealmClassKind.STANDARD

        override fun className(): String = realmClassName

        /**
         * Returns a new unmanaged instance whose accessors use the backing fields until
         * `setObjectReference()` is called on it.
         */
        override fun newInstance(): Any = RealmEpg()

        override fun modelClass(): KClass<RealmEpg> = realmClass

        override fun primaryKey(): KMutableProperty1<RealmEpg, Long> = realmPrimaryKey

        override fun fields(): Map<String, KMutableProperty1<RealmEpg, *>> = realmFields

        override fun classKind(): RealmClassKind = realmClassKind

        /**
         * Builds a new `RealmClassImpl` on each call. `ClassInfo` names the class and its primary
         * key column `id`, and its property count of 9 equals the nine `PropertyFactory` entries.
         * Adding or removing a column means changing that count, this list, `realmFields` and the
         * matching accessor's column-name strings together. Only `title`, `description` and
         * `visual` are nullable, matching the `String?` accessors; no column is indexed, and none
         * is a collection or a link.
         */
        override fun schema(): RealmClassImpl =
            RealmClassImpl(
                ClassInfo("RealmEpg", "id", 9L, 0L, INVALID_CLASS_KEY.key, 0),
                listOf(
                    PropertyFactory.create(
                        name = "id",
                        type = PropertyType.RLM_PROPERTY_TYPE_INT,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = false,
                        isPrimaryKey = true,
                        isIndexed = false
                    ),
                    PropertyFactory.create(
                        name = "source_id",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = false,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),
                    PropertyFactory.create(
                        name = "provider_name",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = false,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),
                    PropertyFactory.create(
                        name = "normalized_name",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = false,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),
                    PropertyFactory.create(
                        name = "start_epoch_seconds",
                        type = PropertyType.RLM_PROPERTY_TYPE_INT,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = false,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),
                    PropertyFactory.create(
                        name = "end_epoch_seconds",
                        type = PropertyType.RLM_PROPERTY_TYPE_INT,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = false,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),

                    PropertyFactory.create(
                        name = "title",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = true,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),
                    PropertyFactory.create(
                        name = "description",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = true,
                        isPrimaryKey = false,
                        isIndexed = false
                    ),

                    PropertyFactory.create(
                        name = "visual",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        isNullable = true,
                        isPrimaryKey = false,
                        isIndexed = false
                    )
                )
            )
    }
}
