/*
 * Binds an episode record to a stored object of class RealmEpisode, which has twelve properties:
 * two string ids, a modification time, season and episode numbers, text fields, a duration, a
 * rating and a container extension. The companion gives the object layer what it needs: a factory,
 * the class name, a map from stored names to Kotlin properties, a schema that makes internal_id
 * the primary key, and the class kind. Each accessor branches on objectReference. With a
 * reference, it finds the property key by its stored name and moves one native value through the
 * object pointer. Writes on a managed object are refused for the primary key, and each native
 * value is freed after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.Timestamp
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
import realminternal.RealmObjectInternal
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmproperties.PropertyFactory

// Unmanaged instances keep their values in the backing fields; managed ones
// read and write the stored object through the object reference.
open class RealmEpisode : RealmObject, RealmObjectInternal {

    /**
     * Every accessor in the class branches on this one field. Nothing in this class copies
     * backing-field values into the store, so once a reference is assigned the getters read only
     * the stored object and ignore what the fields hold.
     */
    override var objectReference: ObjectReference? = null

    /**
     * The companion describes the class as a whole rather than one object, so it needs no instance
     * state.
     */
    companion object : RealmObjectCompanion {

        /**
         * The result starts with objectReference null, so it is unmanaged. internalId,
         * internalSeriesId and containerExtension hold "", lastModificationDate holds 0, and the
         * other eight properties hold null.
         */
        override fun createInstance(): Any {
            return RealmEpisode()
        }

        /**
         * Must equal the class name passed to ClassInfo in createSchema.
         */
        override val className: String = "RealmEpisode"

        /**
         * The keys are the stored names that createSchema and the accessors also use. For example,
         * "short_description" maps to RealmEpisode::shortDescription. Renaming a key here without
         * renaming it in PropertyFactory.create and in the accessor lookups breaks the match
         * between these places.
         */
        override val fields: Map<String, Any?> = mapOf(
            "internal_id" to RealmEpisode::internalId,
            "internal_series_id" to RealmEpisode::internalSeriesId,
            "last_modification_date" to RealmEpisode::lastModificationDate,
            "num" to RealmEpisode::num,
            "season" to RealmEpisode::season,
            "title" to RealmEpisode::title,
            "cover" to RealmEpisode::cover,
            "short_description" to RealmEpisode::shortDescription,
            "long_description" to RealmEpisode::longDescription,
            "duration" to RealmEpisode::duration,
            "rating" to RealmEpisode::rating,
            "container_extension" to RealmEpisode::containerExtension
        )

        /**
         * The Kotlin class that this companion describes. It is the same class whose constructor
         * createInstance calls.
         */
        override val kClass: KClass<*> = RealmEpisode::class

        /**
         * Builds a new class description on every call from fixed values. It reads no store state
         * and has no side effects.
         */
        override fun createSchema(): RealmClassImpl {
            // The key comes from INVALID_CLASS_KEY rather than from a class key that an open store
            // has assigned.
            val classKey = INVALID_CLASS_KEY.key
            // Names internal_id as the primary key. It must agree with the one property flagged as
            // primary key in the list below and with primaryKey.
            val classInfo = ClassInfo("RealmEpisode", "internal_id", 12L, 0L, classKey, 0)
            // Only three property types are used: string, int and, for rating alone, double.
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            // No property here is a list, set or map, so every entry uses the no-collection type.
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            // Reading the flags in the order the existing comment gives, internal_id is the only
            // primary key and internal_series_id is the only indexed property. The four
            // non-nullable entries are internal_id, internal_series_id, last_modification_date and
            // container_extension, which match the four non-null Kotlin types. The other eight are
            // nullable.
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            // Arguments after the link target: nullable, primary key, indexed
            val properties = listOf(
                PropertyFactory.create("internal_id", stringType, noCollection, null, false, true, false),
                PropertyFactory.create("internal_series_id", stringType, noCollection, null, false, false, true),
                PropertyFactory.create("last_modification_date", intType, noCollection, null, false, false, false),
                PropertyFactory.create("num", intType, noCollection, null, true, false, false),
                PropertyFactory.create("season", intType, noCollection, null, true, false, false),
                PropertyFactory.create("title", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("cover", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("short_description", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("long_description", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("duration", intType, noCollection, null, true, false, false),
                PropertyFactory.create("rating", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, noCollection, null, true, false, false),
                PropertyFactory.create("container_extension", stringType, noCollection, null, false, false, false)
            )
            // Combines the class info and the ordered property list into one schema object for the
            // caller.
            return RealmClassImpl(classInfo, properties)
        }

        /**
         * Points at the same property that ClassInfo names and that the list flags as primary key.
         * If these three disagree, the primary-key check in the setters compares against whatever
         * key the store's metadata reports.
         */
        override val primaryKey: KMutableProperty1<*, *> = RealmEpisode::internalId

        /**
         * Declares the class as an ordinary top-level object class.
         */
        override val classKind: RealmClassKind = RealmClassKind.STANDARD
    }

    /**
     * When the store's metadata reports internal_id as the primary key, as createSchema declares,
     * assigning to this on a managed object always ends in the IllegalArgumentException below. It
     * can only be set freely before the object is managed.
     */
    var internalId: String = ""
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            // The getter finds the key by name through metadata.getOrThrow on each read and caches
            // nothing. Unlike the setter, it does not call checkValid first.
            val key = realmObjectReference.metadata.getOrThrow("internal_id").key
            val pointer = realmObjectReference.objectPointer
            // A new value holder is made on every read. readValueType fills it from the object's
            // pointer and property key and returns the type tag of what it read.
            val value = NativeValueHelper.newValue(pointer, "obj")
            // The type tag is compared with the native null tag. If they match, the holder's
            // contents are discarded and the read counts as null.
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // The cast to non-null String throws when the read came back null, instead of falling
            // back to the "" default.
            return result?.string as String
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                // Validity is checked before any metadata lookup, so a write to an invalid object
                // fails here before any native value is allocated.
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("internal_id").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                // Wraps the key of the primary-key property. It is null when the metadata reports
                // no primary key, and in that case the condition below lets every write through.
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                // A write goes ahead only when this property's key differs from the primary key's
                // key, or when there is no primary key.
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    // The allocator owns the native value it creates until free is called.
                    val action = ValueAllocator()
                    val realmValue: realm_value_t = action.stringTransport(value)
                    // Writes the transported value into the stored object at this property key,
                    // passing the object pointer, the value's C pointer and the value struct.
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    // Frees the native value once realm_set_value has returned. The return then
                    // skips the primary-key error below.
                    action.free()
                    return
                }
                // This line is reached only when the keys matched. The !! assumes the metadata can
                // map the primary key's key back to a property, whose name is then used in the
                // message.
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                // For internal_id, this produces a message that names the stored object's class
                // and the property internal_id.
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is required in the schema and is the only indexed property, but it is not the primary
     * key. On a managed object, a write passes the key check and is stored.
     */
    var internalSeriesId: String = ""
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            // Looks up the key by its stored name, internal_series_id, which must match the schema
            // entry and the fields map.
            val key = realmObjectReference.metadata.getOrThrow("internal_series_id").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // As with internalId, a null read makes the cast to String throw.
            return result?.string as String
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                // The setter uses propertyInfoOrThrow, while the getter above uses
                // metadata.getOrThrow. Both look up the same stored name.
                val key = realmObjectReference.propertyInfoOrThrow("internal_series_id").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val realmValue: realm_value_t = action.stringTransport(value)
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is an int property in the schema and is required. An unmanaged instance starts at 0.
     */
    var lastModificationDate: Long = 0
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("last_modification_date").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // A read returns the value holder's integer field. The cast to non-null Long throws if
            // the stored value was null.
            return result?.integer as Long
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("last_modification_date").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    // The value is boxed to Any so the when below can test its runtime type. A
                    // Long value always lands in the else branch and is sent through
                    // longTransport.
                    val kotlinValue: Any = value
                    val realmValue: realm_value_t = when (kotlinValue) {
                        is String -> action.stringTransport(kotlinValue)
                        is ByteArray -> action.byteArrayTransport(kotlinValue)
                        else -> action.longTransport(value)
                    }
                    // Same write path as the other setters. Only the transport function that built
                    // realmValue changes from type to type.
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is nullable in both the schema and Kotlin. An unmanaged instance starts at null, unlike
     * lastModificationDate, which starts at 0.
     */
    var num: Long? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("num").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // Returns null without a cast when the stored tag is null, so an unset number comes
            // back as null, not 0.
            return result?.integer
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("num").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    // The value is boxed to Any? so that the when below can tell null apart from a
                    // number.
                    val kotlinValue: Any? = value
                    val realmValue: realm_value_t = when (kotlinValue) {
                        // Assigning null sends a native null rather than skipping the write. For
                        // example, num = null on a managed object writes null, and the next read
                        // of num returns null.
                        null -> action.nullTransport()
                        is String -> action.stringTransport(kotlinValue)
                        is ByteArray -> action.byteArrayTransport(kotlinValue)
                        else -> action.longTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is a nullable string in the schema and is neither primary key nor indexed.
     */
    var title: String? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("title").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // Returns the holder's string, or null when the read tag was null. No cast is needed
            // because the type allows null.
            return result?.string
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("title").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    // A when without a subject: the null case goes first, and the else branch then
                    // sees value smart-cast to String for stringTransport.
                    val realmValue: realm_value_t = when {
                        value == null -> action.nullTransport()
                        else -> action.stringTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * Uses the same nullable-string pattern as title. Only the stored name cover differs.
     */
    var cover: String? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            // If the stored name here no longer matches the schema entry, the lookup by name
            // fails.
            val key = realmObjectReference.metadata.getOrThrow("cover").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            return result?.string
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("cover").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val realmValue: realm_value_t = when {
                        // A null cover stores a native null, so clearing the field on a managed
                        // object needs no extra call.
                        value == null -> action.nullTransport()
                        else -> action.stringTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is another nullable string. The stored name is short_description, while the Kotlin name
     * is shortDescription.
     */
    var shortDescription: String? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("short_description").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // The read allocates a new holder each time, so repeated reads cost one native call
            // each.
            return result?.string
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("short_description").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val realmValue: realm_value_t = when {
                        // Null and non-null values take different transports, but both end in the
                        // same realm_set_value call.
                        value == null -> action.nullTransport()
                        else -> action.stringTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * Nullable string stored as long_description. Its accessors follow the same code as the other
     * description field.
     */
    var longDescription: String? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("long_description").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // Returns null when the stored tag is null. Otherwise it returns the text of the
            // holder's string.
            return result?.string
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("long_description").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val realmValue: realm_value_t = when {
                        // If realmValue is built and written, free runs on the following line
                        // before the method returns.
                        value == null -> action.nullTransport()
                        else -> action.stringTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * season is declared here, after longDescription, but it is fifth in both the fields map and
     * the schema. Every lookup goes by stored name, so where it is declared in the class does not
     * affect reads or writes.
     */
    var season: Long? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("season").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // Returns the holder's integer directly, or null for a null tag, so a missing season
            // reads as null.
            return result?.integer
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("season").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val kotlinValue: Any? = value
                    val realmValue: realm_value_t = when (kotlinValue) {
                        // A null season writes a native null. A non-null Long falls through to
                        // longTransport.
                        null -> action.nullTransport()
                        is String -> action.stringTransport(kotlinValue)
                        is ByteArray -> action.byteArrayTransport(kotlinValue)
                        else -> action.longTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is a nullable int in the schema. The code does not state what unit it is in.
     */
    var duration: Long? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("duration").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // Integer read. A stored null gives null, and any other value gives the holder's
            // integer as a Long.
            return result?.integer
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("duration").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val kotlinValue: Any? = value
                    val realmValue: realm_value_t = when (kotlinValue) {
                        // Uses the same null-or-number dispatch as num and season. A duration of 0
                        // is a non-null value, so it goes through longTransport, not
                        // nullTransport.
                        null -> action.nullTransport()
                        is String -> action.stringTransport(kotlinValue)
                        is ByteArray -> action.byteArrayTransport(kotlinValue)
                        else -> action.longTransport(value)
                    }
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * This is the only double property in the schema, and it is nullable.
     */
    var rating: Double? = null
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("rating").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // Reads the holder's double field, dnum, rather than its integer or string fields.
            return result?.dnum
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("rating").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    val kotlinValue: Any? = value
                    // For example, rating = 4.5 on a managed object skips the null, String,
                    // ByteArray, Long, Boolean, Timestamp and Float tests and reaches
                    // doubleTransport(4.5). rating = null takes nullTransport.
                    val realmValue: realm_value_t = when (kotlinValue) {
                        null -> action.nullTransport()
                        is String -> action.stringTransport(kotlinValue)
                        is ByteArray -> action.byteArrayTransport(kotlinValue)
                        is Long -> action.longTransport(kotlinValue)
                        is Boolean -> action.booleanTransport(kotlinValue)
                        is Timestamp -> action.timestampTransport(kotlinValue)
                        is Float -> action.floatTransport(kotlinValue)
                        else -> action.doubleTransport(value)
                    }
                    // The value built by whichever branch matched is written at the rating key.
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }

    /**
     * Required string with an unmanaged default of "". Unlike internalId, it is not the primary
     * key, so a managed object accepts new values.
     */
    var containerExtension: String = ""
        get() {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                return field
            }
            val key = realmObjectReference.metadata.getOrThrow("container_extension").key
            val pointer = realmObjectReference.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val isNull = NativeValueHelper.readValueType(value, (pointer as LongPointerWrapper).ptr, key, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = if (isNull) null else value
            // The cast to non-null String throws on a null read, as it does for the two id
            // properties.
            return result?.string as String
        }
        set(value) {
            val realmObjectReference = objectReference
            if (realmObjectReference == null) {
                field = value
            } else {
                realmObjectReference.checkValid()
                val key = realmObjectReference.propertyInfoOrThrow("container_extension").key
                val realmObjectMetadata = realmObjectReference.metadata
                val property = realmObjectMetadata.primaryKeyProperty
                val pair: PropertyKeyId? = if (property != null) PropertyKeyId(property.key) else null
                if ((pair == null || !PropertyKeyId.matches(key, pair))) {
                    val action = ValueAllocator()
                    // The value is non-null by type, so it goes straight to stringTransport with
                    // no null branch.
                    val realmValue: realm_value_t = action.stringTransport(value)
                    realmcJNI.realm_set_value((realmObjectReference.objectPointer as LongPointerWrapper).ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
                    // Frees the native string after the write. The return then skips the
                    // primary-key error.
                    action.free()
                    return
                }
                val propertyKey = realmObjectMetadata.get(pair.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${propertyKey.name}'")
            }
        }
}
