/*
 * Maps one channel record onto a native Realm table row, or holds it in plain fields when not yet
 * stored. Each property has two paths, chosen by objectReference: with no reference, the getter
 * and setter use the backing field; once setReference installs a reference, reads and writes go
 * through the native layer by property key, looked up by name in the reference metadata. The
 * scalar setters each check validity, refuse primary key changes, build a transport value in a
 * ValueAllocator, write it with realm_set_value, then free the allocator. The list property
 * instead works through a managed list wrapper. The companion object supplies the table schema,
 * class name, field map, primary key and fresh instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

import companions.companionOrNull
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import nativevalues.NativeValueHelper
import objects.CollectionOperatorType
import objects.ManagedRealmList
import realminternal.RealmObjectHelper
import realminternal.RealmObjectReference
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.ReferenceHolder
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * Implements ReferenceHolder so the surrounding library can attach or detach the native object
 * reference. Every accessor below checks that reference first, so the same instance behaves as a
 * plain value object until setReference is called and as a view of a stored row afterwards.
 */
class RealmChannel() : RealmObject, ReferenceHolder {
    /**
     * Primary key of the table, per schema(). The empty-string default only lives in the backing
     * field and is what an unmanaged instance made by the no-argument constructor reports until it
     * is assigned.
     */
    var internal_id: String = ""
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            // The key is looked up by name on every read rather than cached, so the string here
            // must match the name in schema() and in the companion's fields map.
            val propertyKey = reference.metadata.getOrThrow("internal_id").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            // The native calls take the raw pointer, so the object pointer is unwrapped through
            // LongPointerWrapper; any other pointer type would fail this cast with
            // ClassCastException.
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            // The cast to non-null String means a stored null would throw here rather than return
            // null; schema() declares internal_id non-nullable, so a valid row should hold a
            // string.
            return storedValue?.string as String
        }
        set(value) {
            // The schema in schema() makes internal_id the primary key, so once the object is managed
            // this setter always reaches the throw below. Only an unmanaged instance accepts a new
            // id.
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // Validity is checked before any property or primary key lookup, so a write to a
            // deleted or closed object fails before touching native memory.
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("internal_id").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // The primary key is wrapped in PropertyKeyId so it can be compared with the key of
            // the property being written; a class without a primary key gets null and skips the
            // check.
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                // The metadata lookup by the primary key's own key is asserted non-null, since
                // that key was just read from the same metadata.
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            // The allocator owns the memory behind valueStruct; it is freed only after
            // realm_set_value returns, so the transport value stays allocated while the native
            // call reads it.
            val allocator = ValueAllocator()
            val valueStruct = allocator.stringTransport(value)
            val objectPointer = reference.objectPointer
            realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            allocator.free()
        }

    /**
     * Each unmanaged instance gets its own empty list from realmListOf, so two new channels never
     * share category storage.
     */
    var internal_categories: RealmList<String> = realmListOf<String>()
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            // The operator type decides how getListByKey treats elements; with no companion for
            // the element class and an element class other than RealmAny, PRIMITIVE is chosen.
            val elementClass = String::class
            val elementCompanion = companionOrNull(elementClass)
            // The element handling follows from the element class. No companion means plain
            // values, with REALM_ANY only for RealmAny. Otherwise the companion's kind picks embedded
            // or standard objects. The setter repeats this choice, and the two must agree.
            val operatorType = if (elementCompanion == null) {
                if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else if (elementCompanion.classKind() == RealmClassKind.EMBEDDED) {
                CollectionOperatorType.EMBEDDED_OBJECT
            } else {
                CollectionOperatorType.REALM_OBJECT
            }
            // When managed, the returned list reads and writes the stored list through the object
            // reference; the backing field is not consulted and is left as it was before the
            // reference was set.
            return RealmObjectHelper.getListByKey(reference, reference.metadata.getOrThrow("internal_categories"), elementClass, operatorType)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // UpdatePolicy.ALL is handed to insertAll with the new elements.
            val updatePolicy = UpdatePolicy.ALL
            val elementClass = String::class
            val elementCompanion = companionOrNull(elementClass)
            val operatorType = if (elementCompanion == null) {
                if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else if (elementCompanion.classKind() == RealmClassKind.EMBEDDED) {
                CollectionOperatorType.EMBEDDED_OBJECT
            } else {
                CollectionOperatorType.REALM_OBJECT
            }
            // The target list is fetched the same way as in the getter, so writes land in the
            // stored list for this object, not in the backing field.
            val managedList = RealmObjectHelper.getListByKey(reference, reference.metadata.getOrThrow("internal_categories"), elementClass, operatorType)
            // Assigning the managed list to itself changes nothing
            if (value is ManagedRealmList<*>) {
                // Only a list whose native handle realm_equals matches returns early. A value that
                // is not an ManagedRealmList skips this check and is always cleared and copied.
                val currentPointer = managedList.nativePointer
                // realm_equals compares the two native list handles; when both refer to the same
                // stored list, clearing first would leave nothing to copy, which is why an equal
                // handle returns without changes.
                val newPointer = value.nativePointer
                if (realmcJNI.realm_equals(
                        (currentPointer as LongPointerWrapper<*>).ptr,
                        (newPointer as LongPointerWrapper<*>).ptr
                    )
                ) {
                    return
                }
            }
            // Example: the stored list holds three categories and value is a plain list of two.
            // Value is not a ManagedRealmList, so the list is cleared, size reads 0, and insertAll
            // adds the two elements at index 0, giving a list of exactly those two in order.
            managedList.clear()
            val size = managedList.size
            // The elements of value are inserted starting at the index size reports after the
            // clear, with update policy ALL and a fresh map on every assignment.
            managedList.operator.insertAll(size, value, updatePolicy, LinkedHashMap())
        }

    /**
     * Non-nullable integer column; 0L is the unmanaged default.
     */
    var num: Long = 0L
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("num").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            // The not-null assertion throws NullPointerException if the stored value reads as
            // null; schema() declares num non-nullable.
            return storedValue!!.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // Boxing to Any lets the shared runtime type checks below run on the Long value.
            val boxed: Any = value
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("num").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            // Generic conversion by runtime type; a Long always takes the last branch
            if (boxed is String) {
                val valueStruct = allocator.stringTransport(boxed)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else if (boxed is ByteArray) {
                val valueStruct = allocator.byteArrayTransport(boxed)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                // The unboxed Long parameter is passed directly, so the value written is exactly
                // the one assigned.
                val valueStruct = allocator.longTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    /**
     * Non-nullable string column, read and written like internal_id but not a primary key, so a
     * managed write reaches realm_set_value.
     */
    var name: String = ""
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("name").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            // As with internal_id, the cast to non-null String throws if the stored value reads as
            // null.
            return storedValue?.string as String
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("name").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val valueStruct = allocator.stringTransport(value)
            val objectPointer = reference.objectPointer
            // The write targets the same property key that the primary key check was made against.
            realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            allocator.free()
        }

    /**
     * Nullable string column: both null and a string can be stored, and a stored null reads back
     * as null.
     */
    var icon: String? = null
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("icon").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            // The safe call turns a stored null into a Kotlin null instead of reading the string
            // field of an empty value.
            return storedValue?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("icon").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            // A null assignment stores a native null via nullTransport, so a later read reports
            // RLM_TYPE_NULL and the getter returns null.
            if (value == null) {
                val valueStruct = allocator.nullTransport()
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                val valueStruct = allocator.stringTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    /**
     * Nullable string column with the same read and write paths as icon.
     */
    var epg_name: String? = null
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("epg_name").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            return storedValue?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("epg_name").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            if (value == null) {
                val valueStruct = allocator.nullTransport()
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                val valueStruct = allocator.stringTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    /**
     * Nullable string column with the same read and write paths as icon.
     */
    var internal_epg_name: String? = null
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("internal_epg_name").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            return storedValue?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("internal_epg_name").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            if (value == null) {
                val valueStruct = allocator.nullTransport()
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                val valueStruct = allocator.stringTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    /**
     * Non-nullable integer column with the same read and write paths as num; 0L is the unmanaged
     * default.
     */
    var replay_duration: Long = 0L
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("replay_duration").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            // As in num, the not-null assertion throws if the stored value reads as null.
            return storedValue!!.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            val boxed: Any = value
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("replay_duration").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            // Generic conversion by runtime type; a Long always takes the last branch
            if (boxed is String) {
                val valueStruct = allocator.stringTransport(boxed)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else if (boxed is ByteArray) {
                val valueStruct = allocator.byteArrayTransport(boxed)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                val valueStruct = allocator.longTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    /**
     * Nullable integer column: a stored null reads back as null rather than 0.
     */
    var add_date: Long? = null
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("add_date").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            // Example: a row written with add_date = null reads RLM_TYPE_NULL, storedValue becomes
            // null, and the safe call returns null; a row holding 5 returns 5L.
            return storedValue?.integer
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("add_date").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            val boxed: Any? = value
            // Generic conversion by runtime type; a Long always takes the last branch
            if (boxed == null) {
                // A null assignment clears the column through nullTransport instead of reaching
                // longTransport, which needs a value.
                val valueStruct = allocator.nullTransport()
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else if (boxed is String) {
                val valueStruct = allocator.stringTransport(boxed)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else if (boxed is ByteArray) {
                val valueStruct = allocator.byteArrayTransport(boxed)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                val valueStruct = allocator.longTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    /**
     * Nullable string column with the same read and write paths as icon.
     */
    var onestream_replay_id: String? = null
        get() {
            val reference = objectReference
            if (reference == null) {
                return field
            }
            val propertyKey = reference.metadata.getOrThrow("onestream_replay_id").key
            val objectPointer = reference.objectPointer
            val valueStruct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper<*>).ptr
            // The native read reports a stored null as RLM_TYPE_NULL
            val storedValue = if (NativeValueHelper.readValueType(valueStruct, pointer, propertyKey, valueStruct) == ValueType.RLM_TYPE_NULL.nativeValue) null else valueStruct
            return storedValue?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val propertyKey = reference.propertyInfoOrThrow("onestream_replay_id").key
            val metadata = reference.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKeyId = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // The primary key of a managed object cannot be changed
            if (primaryKeyId != null && PropertyKeyId.matches(propertyKey, primaryKeyId)) {
                val property = metadata.get(primaryKeyId.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
            }
            val allocator = ValueAllocator()
            val objectPointer = reference.objectPointer
            if (value == null) {
                val valueStruct = allocator.nullTransport()
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            } else {
                val valueStruct = allocator.stringTransport(value)
                realmcJNI.realm_set_value((objectPointer as LongPointerWrapper<*>).ptr, propertyKey, realm_value_t.getCPtr(valueStruct), valueStruct, false)
            }
            allocator.free()
        }

    // Set once the object is managed by a realm; null for unmanaged objects
    private var objectReference: RealmObjectReference<*>? = null

    /**
     * Fills every property in one call. It delegates to the no-argument constructor first, so
     * objectReference is still null and each assignment below lands in the backing field, not in
     * the database.
     */
    constructor(
        internal_id: String,
        internal_categories: RealmList<String>,
        num: Long,
        name: String,
        icon: String?,
        epg_name: String?,
        replay_duration: Long,
        add_date: Long?,
        internal_epg_name: String?,
        onestream_replay_id: String?
    ) : this() {
        // Assignments go through the property setters, but with no reference set each setter only
        // stores into its field and returns.
        this.internal_id = internal_id
        this.internal_categories = internal_categories
        this.num = num
        this.name = name
        this.icon = icon
        this.epg_name = epg_name
        this.replay_duration = replay_duration
        this.add_date = add_date
        this.internal_epg_name = internal_epg_name
        this.onestream_replay_id = onestream_replay_id
    }

    /**
     * Switches every accessor between field and native paths. Values written while managed go only
     * to native storage, so if the reference is later set back to null the getters return whatever
     * the backing fields held before it was set.
     */
    override fun setReference(reference: RealmObjectReference<*>?) {
        objectReference = reference
    }

    /**
     * Returns the reference installed by setReference, or null while the object is unmanaged.
     */
    override fun getReference(): RealmObjectReference<*>? = objectReference

    /**
     * Describes the RealmChannel table to the library: each override returns a value held in this
     * object or built by schema().
     */
    companion object : ModelCompanion {
        /**
         * Returned by modelClass() as the Kotlin class this companion describes.
         */
        private val realmClass = RealmChannel::class
        /**
         * Returned by className(); it must stay equal to the class name passed to ClassInfo in
         * schema().
         */
        private val className = "RealmChannel"
        /**
         * The keys must be the same property names used in schema() and in the getters' lookups.
         */
        private val fields = mapOf(
            "internal_id" to RealmChannel::internal_id,
            "internal_categories" to RealmChannel::internal_categories,
            "num" to RealmChannel::num,
            "name" to RealmChannel::name,
            "icon" to RealmChannel::icon,
            "epg_name" to RealmChannel::epg_name,
            "internal_epg_name" to RealmChannel::internal_epg_name,
            "replay_duration" to RealmChannel::replay_duration,
            "add_date" to RealmChannel::add_date,
            "onestream_replay_id" to RealmChannel::onestream_replay_id
        )
        /**
         * This must name the same property as the primary key string passed to classInfo in schema().
         */
        private val primaryKey = RealmChannel::internal_id
        /**
         * STANDARD rather than embedded, which matters to list code like the getter's operator
         * type choice when this class is itself used as a list element.
         */
        private val classKind = RealmClassKind.STANDARD

        // Schema of the RealmChannel table: 10 properties, primary key internal_id
        override fun schema(): RealmClassImpl {
            // The class key starts as the invalid key, so classInfo carries no key of its own.
            val classKey = INVALID_CLASS_KEY.key
            // The class name and primary key name here must match className and the property
            // chosen as primaryKey, since property lookups elsewhere in this class go by these
            // names.
            val classInfo = ClassInfo(
                "RealmChannel",
                "internal_id",
                10L,
                0L,
                classKey,
                0
            )
            // Short names for the native property and collection types shared by most of the
            // entries below.
            val stringType = io.realm.kotlin.internal.interop.PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_NONE
            val intType = io.realm.kotlin.internal.interop.PropertyType.RLM_PROPERTY_TYPE_INT
            // One entry per Kotlin property, matched by name. The first boolean flag is true
            // exactly for the properties declared nullable in Kotlin (icon, epg_name,
            // internal_epg_name, add_date, onestream_replay_id), and the second is true only for
            // internal_id, the primary key named in ClassInfo; changing a property's nullability
            // in Kotlin needs the matching flag changed here.
            val properties = listOf(
                PropertyFactory.create("internal_id", stringType, noCollection, null, false, true, false),
                PropertyFactory.create(
                    "internal_categories",
                    stringType,
                    io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_LIST,
                    null,
                    false,
                    false,
                    false
                ),
                PropertyFactory.create("num", intType, noCollection, null, false, false, false),
                PropertyFactory.create("name", stringType, noCollection, null, false, false, false),
                PropertyFactory.create("icon", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("epg_name", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("internal_epg_name", stringType, noCollection, null, true, false, false),
                PropertyFactory.create("replay_duration", intType, noCollection, null, false, false, false),
                PropertyFactory.create("add_date", intType, noCollection, null, true, false, false),
                PropertyFactory.create("onestream_replay_id", stringType, noCollection, null, true, false, false)
            )
            // Combines the class description with the property list into the schema the library
            // reads for this table.
            return RealmClassImpl(classInfo, properties)
        }

        /**
         * Gives the table name used by the library to find this class.
         */
        override fun className(): String = className

        /**
         * This returns a fresh unmanaged instance holding the defaults: empty strings, 0L, nulls,
         * and the list from realmListOf.
         */
        override fun newInstance(): Any = RealmChannel()

        /**
         * Lets the library map the RealmChannel Kotlin class back to this companion.
         */
        override fun modelClass() = realmClass

        /**
         * Returns the property reference for internal_id, the same property named as primary key
         * in schema().
         */
        override fun primaryKey() = primaryKey

        /**
         * Exposes the name-to-property map; every property declared in schema() has an entry,
         * keyed by the same string.
         */
        override fun fields() = fields

        /**
         * Reports STANDARD, the value held in classKind.
         */
        override fun classKind() = classKind
    }
}
