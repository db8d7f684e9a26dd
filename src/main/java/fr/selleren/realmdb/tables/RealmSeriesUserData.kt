/*
 * Maps the Realm class RealmSeriesUserData between Kotlin properties and native Realm storage: a
 * string primary key, an embedded RealmFavorite and a boolean flag. On a managed object, a setter
 * checks the reference, looks up the property key by its schema name, builds a realm_value_t
 * transport and writes it through realmcJNI. The string and boolean setters first refuse to write
 * the primary key. A getter resolves the key the same way, reads the native value, and returns
 * null for the null type or converts the value to its Kotlin type. The companion gives the runtime
 * the class name, field map, primary key, kind and schema, and creates unmanaged instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

import conversions.RealmConversions
import io.realm.kotlin.UpdatePolicy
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
import realminternal.RealmObjectCompanion
import realminternal.RealmObjectHelper
import realminternal.RealmObjectInternal
import realminterop.AllocationScope
import realminterop.RealmValues
import realminterop.ValueAllocator
import realmproperties.PropertyFactory

/**
 * Realm object keyed by internal_series_id. While objectReference is null, every property lives in
 * its backing field; once set, accessors go to the native object.
 */
class RealmSeriesUserData : RealmObject, RealmObjectInternal {
    /**
     * Each accessor copies this into a local val because Kotlin cannot smart-cast a mutable
     * property to non-null.
     */
    override var objectReference: ObjectReference? = null

    /**
     * Defaults to an empty string on an unmanaged instance. On a managed object, the setter throws
     * whenever the metadata reports this property as the primary key, so the id can only be set
     * before the object is managed.
     */
    var internalSeriesId: String = ""
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
                return
            }
            // The validity check runs before the key lookup and before any native pointer is used.
            realmObjectReference.checkValid()
            // This key is compared with the metadata's primary-key key just below; a match throws
            // before anything is allocated.
            val key = realmObjectReference.propertyInfoOrThrow("internal_series_id").key
            val metadata = realmObjectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val property = metadata.get(primaryKey)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${realmObjectReference.className}.${property.name}'"
                )
            }
            // The allocator owns the transport's memory. The memory must outlive realm_set_value,
            // so free() comes after the native call.
            val allocator = ValueAllocator()
            val transport = allocator.stringTransport(value)
            val obj = realmObjectReference.objectPointer
            val ptr = (obj as LongPointerWrapper<*>).ptr
            realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }
        get() {
            // On an unmanaged instance the getter returns the backing field and never touches
            // native code.
            val realmObjectReference =
                objectReference ?: return field
            // The name must match the schema name in createSchema and fields, or getOrThrow
            // fails.
            val key = realmObjectReference.metadata.getOrThrow("internal_series_id").key
            val obj = realmObjectReference.objectPointer
            // The struct is created empty here; readValueType fills it and also returns its type
            // code.
            val struct = NativeValueHelper.newValue(obj, "obj")
            val ptr = (obj as LongPointerWrapper<*>).ptr
            // Only the null type code maps to null; any other type hands the filled struct on to
            // be read as a string.
            val value = when (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> struct
            }
            return value?.string as String
        }
    /**
     * The Kotlin name is favorite, but the schema name is favorite_data; every native lookup in
     * this property uses the schema name.
     */
    var favorite: RealmFavorite? = null
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
                return
            }
            // Assigning the favorite passes UpdatePolicy.ALL and a cache that is new on each call
            // to RealmObjectHelper.assign.
            val updatePolicy = UpdatePolicy.ALL
            val cache = LinkedHashMap<Any, Any>()
            realmObjectReference.checkValid()
            // This setter has no primary-key guard, unlike the string and boolean setters.
            val key = realmObjectReference.metadata.getOrThrow("favorite_data").key
            // A non-null value gets a new embedded object in the favorite_data slot, which is
            // mapped to the value's class and handed to RealmObjectHelper.assign with the value.
            if (value != null) {
                val obj = realmObjectReference.objectPointer
                val ptr = (obj as LongPointerWrapper<*>).ptr
                // realm_set_embedded creates the embedded object in this slot and returns its
                // pointer, which is wrapped before conversion.
                val embedded = realmcJNI.realm_set_embedded(ptr, key)
                RealmObjectHelper.assign(
                    RealmConversions.toEmbeddedRealmObject(
                        LongPointerWrapper(embedded),
                        value::class,
                        realmObjectReference.mediator,
                        realmObjectReference.owner
                    ),
                    value,
                    updatePolicy,
                    cache
                )
            } else {
                // Null clears the link: a transport set with m(0) is written through RealmObjectHelper.setValueTransportByKey under
                // the same key.
                val allocator = AllocationScope(0)
                val transport = realm_value_t()
                transport.type = 0
                RealmObjectHelper.setValueTransportByKey(realmObjectReference, key, transport)
                // Every transport in allocator.transports goes through realm_value_t_cleanup after the
                // write.
                allocator.transports.map {
                    realmcJNI.realm_value_t_cleanup(realm_value_t.getCPtr(it), it)
                }
            }
        }
        get() {
            val realmObjectReference =
                objectReference ?: return field
            realmObjectReference.checkValid()
            // Fetches the whole property once; only its key is used for both native reads below.
            val property = realmObjectReference.metadata.getOrThrow("favorite_data")
            val obj = realmObjectReference.objectPointer
            val key = property.key
            // The native value is read twice: once here to test for the null type, and again below
            // to take the link.
            return if (NativeValueHelper.readValue(obj, key).type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                // The link is converted with RealmFavorite::class as the target class, whatever
                // class was assigned through the setter.
                RealmConversions.toRealmObject(
                    RealmValues.asLink(NativeValueHelper.readValue(obj, key)),
                    RealmFavorite::class,
                    realmObjectReference.mediator,
                    realmObjectReference.owner
                ) as RealmFavorite
            }
        }
    /**
     * Defaults to false on an unmanaged instance; the setter uses the same primary-key guard as
     * internalSeriesId.
     */
    var isHidden: Boolean = false
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
                return
            }
            // Boxing into a nullable Boolean gives the when below an Any? subject to test by
            // runtime type.
            val boxed: Boolean? = value
            realmObjectReference.checkValid()
            val key = realmObjectReference.propertyInfoOrThrow("is_hidden").key
            val metadata = realmObjectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val property = metadata.get(primaryKey)!!
                throw IllegalArgumentException(
                    "Cannot update primary key property '${realmObjectReference.className}.${property.name}'"
                )
            }
            // The allocator is shared by every branch and free() runs once after the when.
            val allocator = ValueAllocator()
            val obj = realmObjectReference.objectPointer
            // the transport is chosen by the runtime type of the value
            when (val raw: Any? = boxed) {
                is String -> {
                    val transport = allocator.stringTransport(raw)
                    val ptr = (obj as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                is ByteArray -> {
                    val transport = allocator.byteArrayTransport(raw)
                    val ptr = (obj as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                is Long -> {
                    val transport = allocator.longTransport(raw)
                    val ptr = (obj as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
                else -> {
                    val transport = allocator.booleanTransport(boxed)
                    val ptr = (obj as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(transport), transport, false)
                }
            }
            // Runs once, whichever branch wrote the value.
            allocator.free()
        }
        get() {
            val realmObjectReference =
                objectReference ?: return field
            // Unlike the favorite getter, this getter does not call checkValid before reading.
            val key = realmObjectReference.metadata.getOrThrow("is_hidden").key
            val obj = realmObjectReference.objectPointer
            val struct = NativeValueHelper.newValue(obj, "obj")
            val ptr = (obj as LongPointerWrapper<*>).ptr
            val value = when (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> struct
            }
            // The boolean is read from the struct's _boolean member after the null-type check.
            return value?._boolean as Boolean
        }

    /**
     * fields keys, createSchema names and the strings in the accessors must stay identical;
     * renaming one alone breaks lookup.
     */
    companion object : RealmObjectCompanion {
        /**
         * Must equal the first argument of ClassInfo in createSchema, "RealmSeriesUserData".
         */
        override val className: String = "RealmSeriesUserData"
        override val kClass: KClass<RealmSeriesUserData> = RealmSeriesUserData::class
        /**
         * Keys are schema names and values are Kotlin property references. For example,
         * "favorite_data" maps to RealmSeriesUserData::favorite, so the two names differ.
         */
        override val fields: Map<String, Any> =
            mapOf(
                "internal_series_id" to RealmSeriesUserData::internalSeriesId,
                "favorite_data" to RealmSeriesUserData::favorite,
                "is_hidden" to RealmSeriesUserData::isHidden,
            )

        /**
         * Points at internalSeriesId, the same field named as the second argument of ClassInfo in
         * createSchema.
         */
        override val primaryKey: KMutableProperty1<RealmSeriesUserData, String> = RealmSeriesUserData::internalSeriesId
        /**
         * STANDARD makes this a top-level class with its own primary key, while RealmFavorite is
         * stored in it through the embedded slot.
         */
        override val classKind: RealmClassKind = RealmClassKind.STANDARD
        /**
         * Returns an unmanaged instance with objectReference null.
         */
        override fun createInstance(): Any = RealmSeriesUserData()

        /**
         * Builds a new schema description on each call, pairing ClassInfo with the three
         * properties in the same order as fields.
         */
        override fun createSchema(): RealmClassImpl {
            val classKey = INVALID_CLASS_KEY.key
            val classInfo =
                ClassInfo(
                    "RealmSeriesUserData",
                    "internal_series_id",
                    3L,
                    0L,
                    classKey,
                    0,
                )
            // Only favorite_data is an object property, and it carries RealmFavorite::class as its
            // target class; the other two pass null there.
            val properties =
                listOf(
                    PropertyFactory.create(
                        "internal_series_id",
                        PropertyType.RLM_PROPERTY_TYPE_STRING,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        true,
                        false,
                    ),
                    PropertyFactory.create(
                        "favorite_data",
                        PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        RealmFavorite::class,
                        true,
                        false,
                        false,
                    ),
                    PropertyFactory.create(
                        "is_hidden",
                        PropertyType.RLM_PROPERTY_TYPE_BOOL,
                        CollectionType.RLM_COLLECTION_TYPE_NONE,
                        null,
                        false,
                        false,
                        false,
                    )
                )
            // The runtime receives ClassInfo and the property list together as one RealmClassImpl.
            return RealmClassImpl(classInfo, properties)
        }
    }

    /**
     * this() leaves objectReference null, so these assignments only fill backing fields and never
     * touch native storage.
     */
    constructor(
        internal_series_id: String,
        favorite: RealmFavorite?,
        isHidden: Boolean,
    ) : this() {
        // All three parameters are required with no defaults, so callers pass null explicitly when
        // there is no favorite.
        this.internalSeriesId = internal_series_id
        this.favorite = favorite
        this.isHidden = isHidden
    }
    /**
     * The no-argument constructor is the one createInstance calls.
     */
    constructor() : super()
}
