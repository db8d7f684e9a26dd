// The native object pointer of LongPointerWrapper is internal to cinterop.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import movieproperties.BackdropProperty
import movieproperties.BadMetaDataProperty
import movieproperties.CoverProperty
import movieproperties.DownloadDateProperty
import movieproperties.DurationInMillisecondsProperty
import movieproperties.InternalMovieIdProperty
import movieproperties.LastMetadataFetchProperty
import movieproperties.LogoProperty
import movieproperties.LongDescriptionProperty
import movieproperties.NameProperty
import movieproperties.RatingProperty
import movieproperties.RealmMovieDetailsMediator
import movieproperties.ReleaseDateEpochMillisecondsProperty
import movieproperties.ShortDescriptionProperty
import movieproperties.TmdbIdProperty
import movieproperties.TmdbNameProperty
import movieproperties.TrailerProperty
import nativevalues.NativeValueHelper
import realminternal.ObjectReference
import realminternal.RealmObjectInternal
import realminterop.ValueAllocator
import realmobject.Mediator
import realmobject.RealmObjectCompanion
import realmproperties.PropertyFactory

/**
 * Each persisted property has two homes: the backing field while objectReference is null, and the
 * native object once an ObjectReference is attached. Every accessor checks objectReference on each
 * call, so the same instance switches storage as soon as the reference is set.
 */
open class RealmMovieDetails : RealmObject, RealmObjectInternal {
    // Null while the object is unmanaged; values then live in the backing fields.
    override var objectReference: ObjectReference? = null
        set(value) {
            // The setter only stores the reference and does not validate it. Once a reference is
            // set, the getters below stop reading their backing fields, so values assigned while
            // unmanaged are no longer returned.
            field = value
        }
        get() {
            // Returns the stored reference unchanged. A null result is what sends every getter and
            // setter below down its backing-field branch.
            return field
        }

    /**
     * This is the primary-key property. It is non-nullable both here and in buildSchema
     * (isNullable = false, isPrimaryKey = true), so its getter asserts a non-null native value.
     * Its setter refuses managed writes whenever the attached metadata reports this key as the
     * primary key.
     */
    var internal_movie_id: String = ""
        get() {
            // With no reference, the getter answers straight from the backing field and makes no
            // native call. An unmanaged instance therefore returns exactly what was last assigned.
            val reference = objectReference ?: return field
            // Getters look the key up through metadata.getOrThrow, and setters use
            // reference.propertyInfoOrThrow. Both go by the literal property name, so these
            // strings must stay identical to the names in buildSchema and propertyMap.
            val key = reference.metadata.getOrThrow("internal_movie_id").key
            val objectPointer = reference.objectPointer
            // Each read builds a new value struct. That struct is passed to readValueType and is
            // then read directly, so no value is cached between calls.
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            // The unchecked cast exposes the raw ptr of LongPointerWrapper. If objectPointer were
            // some other pointer type, this line would throw ClassCastException before any native
            // call.
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The struct is passed as both the first and the last argument. If the returned type
            // equals RLM_TYPE_NULL's native value, the result is Kotlin null. Any other type keeps
            // the struct so its typed field can be read.
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // The !! turns a stored NULL into a NullPointerException instead of returning a
            // default. Any other result returns the struct's string field.
            return result!!.string
        }
        set(value) {
            // The property is read once into a local. The null test and the managed branch then
            // work on the same reference, and the local can be smart-cast to non-null.
            val reference = objectReference
            if (reference == null) {
                // On the unmanaged path only the backing field changes. There is no validity
                // check, no primary-key guard and no native allocation.
                field = value
            } else {
                // checkValid runs before the key lookup and before any allocator exists. A write
                // to an invalid object therefore fails without allocating transport memory.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("internal_movie_id").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                // buildSchema marks internal_movie_id as the primary key. When the attached
                // metadata agrees, key equals primaryKey here, and every managed write to this
                // property throws before the allocator is created.
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    // The message combines the class name from the reference with the property
                    // name stored in metadata for that key, not the Kotlin identifier.
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                // Keep allocator.free() after realm_set_value. transport comes from this allocator
                // and is read by that call.
                val allocator = ValueAllocator()
                // The value is passed straight to stringTransport. There is no null branch because
                // the Kotlin type is a non-null String.
                val transport = allocator.stringTransport(value)
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                // The raw object pointer, the column key and the transport are passed together.
                // The transport goes both as its C pointer from getCPtr and as the wrapper object.
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable Long stored as RLM_PROPERTY_TYPE_INT. It is the only property that buildSchema
     * declares with isIndexed = true.
     */
    var tmdb_id: Long? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("tmdb_id").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // The safe call maps a stored NULL to null and otherwise returns the integer field.
            // For example, a stored 603 reads back as 603L.
            return result?.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                // The setter resolves the key through propertyInfoOrThrow with the same literal
                // name the getter passes to getOrThrow.
                val key = reference.propertyInfoOrThrow("tmdb_id").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                // Each write creates its own allocator, so transport memory is never shared
                // between different setters or between successive calls.
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // Generic transport dispatch; only the branch of the declared type can match.
                val input: Any? = value
                // For tmdb_id = null, the first branch selects nullTransport. For 603L, the String
                // and ByteArray checks fail and the else branch casts to Long and builds a long
                // transport.
                val transport = when (input) {
                    null -> allocator.nullTransport()
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    else -> allocator.longTransport(input as Long)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                // free runs only after realm_set_value returns. If that call throws, this line is
                // skipped, because no try/finally surrounds it.
                allocator.free()
            }
        }

    /**
     * A nullable string. A stored NULL reads back as null through the safe call, and assigning
     * null sends nullTransport, so null survives a write and a later read.
     */
    var name: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("name").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The same null test as in every getter. Only the field read from the struct on the
            // next line differs between properties.
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("name").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // A String? needs only a null test. Null goes to nullTransport and any other value
                // to stringTransport, with no when over other types as in the Long setters.
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * The same read and write path as name. Only the literal property string differs, so a
     * misspelt name would surface when the lookup runs, not at compile time.
     */
    var tmdb_name: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("tmdb_name").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // A null here means either a stored NULL or a nullable field that was never written.
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("tmdb_name").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // An empty string is still non-null, so it takes the stringTransport branch rather
                // than nullTransport.
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A non-nullable Long with default 0, so an unmanaged instance reads 0 until it is assigned.
     * buildSchema also declares it isNullable = false.
     */
    var download_date: Long = 0
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("download_date").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // As with internal_movie_id, the !! throws on a stored NULL. Otherwise the integer
            // field is returned unchanged.
            return result!!.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // Unlike the other setters, the value is boxed to Any before checkValid. There is
                // no null branch because the Kotlin type is non-null.
                val input: Any = value
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("download_date").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // A boxed Long is never a String or a ByteArray, so a value such as 42L always
                // falls through to longTransport.
                val transport = when (input) {
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    else -> allocator.longTransport(input as Long)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable string that uses the same accessor pattern as name. It is not indexed in
     * buildSchema.
     */
    var backdrop: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("backdrop").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // A stored NULL and an unassigned unmanaged field both read back as null.
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("backdrop").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // Null selects nullTransport. Any string, including an empty one, selects
                // stringTransport.
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable string with the same read and write path as backdrop. Only the lookup name
     * differs.
     */
    var cover: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("cover").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // Each call re-reads the native value; no earlier read is reused.
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("cover").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // The transport comes from this call's allocator and is released three lines
                // below, after the native write.
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable string declared RLM_PROPERTY_TYPE_STRING in buildSchema, with the same accessors
     * as cover.
     */
    var logo: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("logo").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // Returns the string field of the struct when the type is not NULL, and null
            // otherwise.
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("logo").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable Double stored as RLM_PROPERTY_TYPE_DOUBLE.
     */
    var rating: Double? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("rating").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // The result is read from the dnum field. For example, a stored 7.5 returns 7.5 and a
            // stored NULL returns null.
            return result?.dnum
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("rating").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                // For rating, the key never matches the primary key that buildSchema declares, so
                // this guard passes whenever the metadata agrees with that schema.
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val input: Any? = value
                // Only the null and Double branches can match a Double? value. A boxed Double is
                // never a Long, Boolean or Float, so for example 7.5 always reaches allocator.doubleTransport.
                val transport = when (input) {
                    null -> allocator.nullTransport()
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    is Long -> allocator.longTransport(input)
                    is Boolean -> allocator.booleanTransport(input)
                    is Timestamp -> allocator.timestampTransport(input)
                    is Float -> allocator.floatTransport(input)
                    else -> allocator.doubleTransport(input as Double)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable Long stored as RLM_PROPERTY_TYPE_INT, with the same path as tmdb_id but no index
     * in buildSchema.
     */
    var release_date_epoch_milliseconds: Long? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("release_date_epoch_milliseconds").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // The integer is returned as stored, with no range check. For example, -1 reads back
            // as -1L.
            return result?.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("release_date_epoch_milliseconds").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val input: Any? = value
                // null selects nullTransport. Any Long skips the String and ByteArray checks and
                // reaches longTransport through the cast.
                val transport = when (input) {
                    null -> allocator.nullTransport()
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    else -> allocator.longTransport(input as Long)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable Long whose accessors do no unit conversion. For example, 5400000L is passed to
     * longTransport unchanged.
     */
    var duration_in_milliseconds: Long? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("duration_in_milliseconds").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // Returns the integer field as stored, or null for a stored NULL.
            return result?.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("duration_in_milliseconds").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val input: Any? = value
                val transport = when (input) {
                    null -> allocator.nullTransport()
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    else -> allocator.longTransport(input as Long)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable string with the same accessor pattern as name.
     */
    var long_description: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("long_description").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // The getter does no trimming or length check and returns the stored string as is.
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("long_description").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // The whole string is wrapped in a single transport, whatever its length.
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable string with the same accessor pattern as long_description.
     */
    var short_description: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("short_description").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("short_description").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                // Null clears the native value through nullTransport. Any other value replaces it.
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable string with the same read and write path as the other optional strings.
     */
    var trailer: String? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("trailer").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // Returns the string field, or null when the stored type is NULL.
            return result?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("trailer").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable Boolean stored as RLM_PROPERTY_TYPE_BOOL. Unmanaged instances start at null, not
     * false.
     */
    var bad_meta_data: Boolean? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("bad_meta_data").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // The value is read from the _boolean field of the struct. A stored NULL yields null
            // instead of false.
            return result?._boolean
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("bad_meta_data").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val input: Any? = value
                // This when also has a Long branch. A Boolean matches none of String, ByteArray or
                // Long, so true or false reaches booleanTransport and null reaches nullTransport.
                val transport = when (input) {
                    null -> allocator.nullTransport()
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    is Long -> allocator.longTransport(input)
                    else -> allocator.booleanTransport(input as Boolean)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                allocator.free()
            }
        }

    /**
     * A nullable Long stored as RLM_PROPERTY_TYPE_INT, with the same accessors as
     * duration_in_milliseconds.
     */
    var last_metadata_fetch: Long? = null
        get() {
            val reference = objectReference ?: return field
            val key = reference.metadata.getOrThrow("last_metadata_fetch").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            val result = if (NativeValueHelper.readValueType(struct, pointer, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // Returns the integer field, or null when nothing is stored natively.
            return result?.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("last_metadata_fetch").key
                val metadata = reference.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val property = metadata.get(primaryKey)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                val input: Any? = value
                // This dispatch is the same as in the other nullable Long setters. A Long always
                // reaches the else branch.
                val transport = when (input) {
                    null -> allocator.nullTransport()
                    is String -> allocator.stringTransport(input)
                    is ByteArray -> allocator.byteArrayTransport(input)
                    else -> allocator.longTransport(input as Long)
                }
                val pointer = (objectPointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
                // free comes last, after the native call that reads the transport.
                allocator.free()
            }
        }

    /**
     * The companion holds the class-level data behind RealmObjectCompanion. buildSchema describes
     * the table, createInstance makes unmanaged objects, and the remaining overrides expose the
     * mediator, the KClass, the kind and the per-property map.
     */
    companion object : RealmObjectCompanion {

        /**
         * This single constant feeds both ClassInfo in buildSchema and the className getter.
         */
        private const val CLASS_NAME = "RealmMovieDetails"

        /**
         * Each call builds a new ClassInfo and a new property list. The list follows the
         * declaration order of the Kotlin properties above.
         */
        override fun buildSchema(): RealmClassImpl {
            // The second argument names the same property that the list below marks isPrimaryKey =
            // true. The third argument is 16, and the list below also has 16 entries.
            val instance = ClassInfo(
                CLASS_NAME,
                "internal_movie_id",
                16,
                0,
                INVALID_CLASS_KEY.key,
                0
            )

            // Nullability here mirrors the Kotlin types. Only internal_movie_id and download_date
            // are isNullable = false; they are the two properties declared without ? and the two
            // whose getters use !!.
            val properties: List<PropertyInfo> = listOf(
                PropertyFactory.create(
                    "internal_movie_id",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = false,
                    isIndexed = false,
                    isPrimaryKey = true
                ),
                PropertyFactory.create(
                    "tmdb_id",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = true,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "name",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "tmdb_name",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "download_date",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = false,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "backdrop",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "cover",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "logo",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "rating",
                    PropertyType.RLM_PROPERTY_TYPE_DOUBLE,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "release_date_epoch_milliseconds",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "duration_in_milliseconds",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "long_description",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "short_description",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "trailer",
                    PropertyType.RLM_PROPERTY_TYPE_STRING,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "bad_meta_data",
                    PropertyType.RLM_PROPERTY_TYPE_BOOL,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
                PropertyFactory.create(
                    "last_metadata_fetch",
                    PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    isNullable = true,
                    isIndexed = false,
                    isPrimaryKey = false
                ),
            )

            // The class info and the property list are paired as they are. Nothing here checks
            // that they agree on names or counts.
            return RealmClassImpl(
                instance,
                properties
            )
        }

        /**
         * className returns the same string that is passed to ClassInfo in buildSchema, so the two
         * always agree.
         */
        override val className: String
            get() = CLASS_NAME

        /**
         * The new instance has a null objectReference, so it starts unmanaged and holds its default
         * values in the backing fields.
         */
        override fun createInstance(): Any = RealmMovieDetails()

        /**
         * The mediator object is assigned once, when the companion is initialized.
         */
        override val mediator: Mediator = RealmMovieDetailsMediator

        /**
         * This is the KClass of RealmMovieDetails itself, even though the class is open.
         */
        override val kClass: KClass<*> = RealmMovieDetails::class

        /**
         * Declares this class as the STANDARD kind.
         */
        override val classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * There is one entry per persisted property, 16 in all. The keys repeat the exact strings
         * used by the accessors and buildSchema, and each value is the movieproperties object
         * named after that property.
         */
        override val propertyMap: Map<String, Any> = mapOf(
            "internal_movie_id" to InternalMovieIdProperty,
            "tmdb_id" to TmdbIdProperty,
            "name" to NameProperty,
            "tmdb_name" to TmdbNameProperty,
            "download_date" to DownloadDateProperty,
            "backdrop" to BackdropProperty,
            "cover" to CoverProperty,
            "logo" to LogoProperty,
            "rating" to RatingProperty,
            "release_date_epoch_milliseconds" to ReleaseDateEpochMillisecondsProperty,
            "duration_in_milliseconds" to DurationInMillisecondsProperty,
            "long_description" to LongDescriptionProperty,
            "short_description" to ShortDescriptionProperty,
            "trailer" to TrailerProperty,
            "bad_meta_data" to BadMetaDataProperty,
            "last_metadata_fetch" to LastMetadataFetchProperty,
        )
    }
}
