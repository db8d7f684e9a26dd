/*
 * Maps a group record with string, integer, boolean, set and dictionary columns onto a Realm
 * object, reading and writing each column through native calls once the object is managed. Control
 * turns on objectReference: while it is null every property lives in its Kotlin backing field, and
 * after setReference attaches a reference the getters decode native values and the setters encode
 * them through a ValueAllocator and realm_set_value. Scalar setters refuse to write whichever
 * column the class metadata names as primary key. The set and dictionary properties return
 * collections built by RealmObjectHelper and replace their whole contents on assignment. The
 * companion describes the class to the runtime through its name, a name-to-property map, the
 * primary key, the class kind and a schema built from PropertyFactory entries.
 */
package fr.selleren.realmdb.tables

import companions.companionOrNull
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import nativevalues.NativeValueHelper
import objects.CollectionOperatorType
import objects.ManagedRealmDictionary
import objects.ManagedRealmSet
import realminternal.ObjectReference
import realminternal.RealmObjectHelper
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmmodel.ReferenceHolder
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

// Every accessor uses the backing field while the object is unmanaged and the
// native Realm object once a reference has been attached.
open class RealmGroup :
    RealmObject,
    ReferenceHolder {
    /**
     * String column that the companion exposes as primaryKey. On a managed object the getter's
     * `!!` throws NullPointerException if the native column reports a null value, because the
     * Kotlin type has no null. The setter reaches the primary-key guard, so writing id on a
     * managed object is refused whenever the metadata's primary key is this column.
     */
    var id: String =
        ""
        get() {
            val reference = objectReference ?: return field
            // The column key is looked up by name on every read, so the literal must match the
            // name passed to PropertyFactory in schema().
            val columnKey = reference.metadata.getOrThrow("id").key
            val objectPointer = reference.objectPointer
            // The struct is passed to readValueType as its destination, and the type code it
            // returns is checked against the null type before any payload is read.
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            // The cast throws ClassCastException if the reference holds any pointer type other
            // than LongPointerWrapper.
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value =
                if (NativeValueHelper.readValueType(struct, pointer, columnKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            // A stored null makes value null, and the `!!` then throws. Otherwise the string
            // payload of the struct is returned.
            return value?.string!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // checkValid is called before anything else touches the native object, so an
                // invalid reference fails before the key lookup or the write.
                reference.checkValid()
                val columnKey = reference.propertyInfoOrThrow("id").key
                val classMetadata = reference.metadata
                // primaryKeyProperty is null for a class without a primary key, which leaves
                // primaryKey null and skips the guard entirely.
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                // The comparison is by column key, not by name. If the metadata's primary key
                // column is the one found for "id", this branch throws here, while writes to name
                // pass through.
                if (primaryKey != null && PropertyKeyId.matches(columnKey, primaryKey)) {
                    // The `!!` assumes the metadata can resolve its own primary key column back to
                    // a property, which it needs to build the error text.
                    val property = classMetadata.get(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                // The allocator owns the native memory behind the transport struct. It stays alive
                // until realm_set_value has read the struct and is released afterward by free().
                val allocator = ValueAllocator()
                val struct = allocator.stringTransport(value)
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                // Writes the encoded string into this object's column through the raw object
                // pointer.
                realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                allocator.free()
            }
        }
    /**
     * Follows the same read and write path as id. The guard lets writes through unless the
     * metadata names this column as the key.
     */
    var name: String =
        ""
        get() {
            val reference = objectReference ?: return field
            val columnKey = reference.metadata.getOrThrow("name").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value =
                if (NativeValueHelper.readValueType(struct, pointer, columnKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            return value?.string!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val columnKey = reference.propertyInfoOrThrow("name").key
                val classMetadata = reference.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKeyId.matches(columnKey, primaryKey)) {
                    val property = classMetadata.get(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val struct = allocator.stringTransport(value)
                val objectPointer = reference.objectPointer
                val pointer = (objectPointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                allocator.free()
            }
        }
    /**
     * Integer column read from the struct's integer payload. As with the string columns, a stored
     * null makes the `!!` throw.
     */
    var creation_date: Long =
        0L
        get() {
            val reference = objectReference ?: return field
            val columnKey = reference.metadata.getOrThrow("creation_date").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value =
                if (NativeValueHelper.readValueType(struct, pointer, columnKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            return value?.integer!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // value is boxed to Any so that the type tests below can be made against it.
                val boxed: Any = value
                reference.checkValid()
                val columnKey = reference.propertyInfoOrThrow("creation_date").key
                val classMetadata = reference.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKeyId.matches(columnKey, primaryKey)) {
                    val property = classMetadata.get(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                if (boxed is String) {
                    val struct = allocator.stringTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else if (boxed is ByteArray) {
                    val struct = allocator.byteArrayTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    // A Long property value is encoded by longTransport before it is written.
                    val struct = allocator.longTransport(value)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                }
                // free() runs once after whichever branch wrote the value, releasing the single
                // transport struct that branch allocated.
                allocator.free()
            }
        }
    /**
     * Same read and write path as creation_date, applied to the last_modification_date column.
     */
    var last_modification_date: Long =
        0L
        get() {
            val reference = objectReference ?: return field
            val columnKey = reference.metadata.getOrThrow("last_modification_date").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value =
                if (NativeValueHelper.readValueType(struct, pointer, columnKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            return value?.integer!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                val boxed: Any = value
                reference.checkValid()
                val columnKey = reference.propertyInfoOrThrow("last_modification_date").key
                val classMetadata = reference.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKeyId.matches(columnKey, primaryKey)) {
                    val property = classMetadata.get(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                if (boxed is String) {
                    val struct = allocator.stringTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else if (boxed is ByteArray) {
                    val struct = allocator.byteArrayTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    val struct = allocator.longTransport(value)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                }
                allocator.free()
            }
        }
    /**
     * Boolean column read from the struct's _boolean payload. A stored null makes the `!!` throw.
     */
    var deleted: Boolean =
        false
        get() {
            val reference = objectReference ?: return field
            val columnKey = reference.metadata.getOrThrow("deleted").key
            val objectPointer = reference.objectPointer
            val struct = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value =
                if (NativeValueHelper.readValueType(struct, pointer, columnKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
            return value?._boolean!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                val boxed: Any = value
                reference.checkValid()
                val columnKey = reference.propertyInfoOrThrow("deleted").key
                val classMetadata = reference.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
                if (primaryKey != null && PropertyKeyId.matches(columnKey, primaryKey)) {
                    val property = classMetadata.get(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${property.name}'")
                }
                val allocator = ValueAllocator()
                val objectPointer = reference.objectPointer
                if (boxed is String) {
                    val struct = allocator.stringTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else if (boxed is ByteArray) {
                    val struct = allocator.byteArrayTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else if (boxed is Long) {
                    val struct = allocator.longTransport(boxed)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                } else {
                    // A Boolean value falls through the earlier tests to this branch and is
                    // encoded with booleanTransport.
                    val struct = allocator.booleanTransport(value)
                    val pointer = (objectPointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(pointer, columnKey, realm_value_t.getCPtr(struct), struct, false)
                }
                allocator.free()
            }
        }
    /**
     * The initializer is an empty unmanaged set. It is only returned while objectReference is
     * null.
     */
    var channels: RealmSet<RealmChannelInGroup> =
        realmSetOf(
            *arrayOf<RealmChannelInGroup>(),
        )
        get() {
            val reference = objectReference ?: return field
            val elementClass = RealmChannelInGroup::class
            // The kind is chosen from the element class. If companionOrNull finds a companion, the
            // kind is REALM_OBJECT. If it finds none, RealmAny maps to REALM_ANY and any other
            // class maps to PRIMITIVE.
            val kind =
                if (companionOrNull(elementClass) == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
            // The returned set is obtained through RealmObjectHelper using the channels property
            // metadata, instead of the backing field.
            return RealmObjectHelper.getSetByKey(reference, reference.metadata.getOrThrow("channels"), elementClass, kind)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // Under UpdatePolicy.ALL, elements that match stored objects by primary key update
                // those objects rather than failing as duplicates.
                val updatePolicy = UpdatePolicy.ALL
                val elementClass = RealmChannelInGroup::class
                val kind =
                    if (companionOrNull(elementClass) == null) {
                        if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                    } else {
                        CollectionOperatorType.REALM_OBJECT
                    }
                // The managed set is fetched before the identity check because that check compares
                // against its native pointer.
                val managedSet = RealmObjectHelper.getSetByKey(reference, reference.metadata.getOrThrow("channels"), elementClass, kind)
                // Assigning the set to itself leaves it unchanged.
                if (value is ManagedRealmSet<*>) {
                    // Only a ManagedRealmSet value is compared by native pointer. Any other set skips the
                    // check and is copied in full.
                    val ownPointer = (managedSet.nativePointer as LongPointerWrapper).ptr
                    val otherPointer = (value.nativePointer as LongPointerWrapper).ptr
                    // A true result means both wrappers address the same native set. Returning
                    // before clear() matters: clearing first would also empty the source, so
                    // addAll would leave the column empty.
                    if (realmcJNI.realm_equals(ownPointer, otherPointer)) {
                        return
                    }
                }
                // Replacement is clear-then-add. For example, if the column holds {c} and the
                // value holds {a, b}, clear() leaves {} and addAll leaves {a, b}.
                managedSet.clear()
                // Each assignment passes a new, empty LinkedHashMap, so no map state carries over
                // from one assignment to the next.
                managedSet.operator.addAll(value, updatePolicy, LinkedHashMap())
            }
        }
    /**
     * Dictionary column with string keys and Int values. The initializer is an empty unmanaged
     * dictionary that is returned only while objectReference is null.
     */
    var ordering: RealmDictionary<Int> =
        realmDictionaryOf()
        get() {
            val reference = objectReference ?: return field
            val valueClass = Int::class
            // The value class's companion decides the operator kind. Int is looked up in the same
            // way an object class would be.
            val valueCompanion = companionOrNull(valueClass)
            val property = reference.metadata.getOrThrow("ordering")
            val kind =
                if (valueCompanion == null) {
                    if (valueClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else {
                    // This branch resolves the link target in the owner's schema metadata, and the
                    // `!!` throws if no class is registered under property.linkTarget.
                    // Non-embedded classes get REALM_OBJECT, and embedded classes get
                    // EMBEDDED_OBJECT.
                    val linkedClass = reference.owner.schemaMetadata().get(property.linkTarget)!!
                    if (!linkedClass.isEmbeddedRealmObject) CollectionOperatorType.REALM_OBJECT else CollectionOperatorType.EMBEDDED_OBJECT
                }
            // The managed dictionary is obtained through RealmObjectHelper from the ordering
            // property metadata and the kind chosen above.
            return RealmObjectHelper.getDictionaryByKey(reference, property, valueClass, kind)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // The dictionary setter repeats the getter's kind selection so that it writes
                // through the same managed dictionary the getter would return.
                val updatePolicy = UpdatePolicy.ALL
                val valueClass = Int::class
                val valueCompanion = companionOrNull(valueClass)
                val property = reference.metadata.getOrThrow("ordering")
                val kind =
                    if (valueCompanion == null) {
                        if (valueClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                    } else {
                        val linkedClass = reference.owner.schemaMetadata().get(property.linkTarget)!!
                        if (!linkedClass.isEmbeddedRealmObject) CollectionOperatorType.REALM_OBJECT else CollectionOperatorType.EMBEDDED_OBJECT
                    }
                val managedDictionary = RealmObjectHelper.getDictionaryByKey(reference, property, valueClass, kind)
                // Assigning the dictionary to itself leaves it unchanged.
                if (value is ManagedRealmDictionary<*>) {
                    // Only an ManagedRealmDictionary value is compared by native pointer. Any other dictionary skips
                    // the check and is copied in full.
                    val ownPointer = (managedDictionary.nativePointer as LongPointerWrapper).ptr
                    val otherPointer = (value.nativePointer as LongPointerWrapper).ptr
                    // Matching native pointers mean the value is this very dictionary. Returning
                    // here keeps clear() from emptying the source before putAll reads it.
                    if (realmcJNI.realm_equals(ownPointer, otherPointer)) {
                        return
                    }
                }
                // For example, a column holding {"a": 1} that is assigned {"b": 2, "c": 3} becomes
                // {} after clear() and {"b": 2, "c": 3} after putAll.
                managedDictionary.clear()
                managedDictionary.operator.putAll(value, updatePolicy, LinkedHashMap())
            }
        }

    /**
     * This field is the one switch between unmanaged and managed behavior in every accessor.
     * setReference and getReference read and write only this field.
     */
    var objectReference: ObjectReference? =
        null

    /**
     * Leaves every property at its initializer: empty strings, 0L, false and empty collections.
     * newInstance builds objects through this constructor.
     */
    constructor()

    /**
     * The assignments run through the property setters, but objectReference is still null at this
     * point, so each value lands in its backing field. creationDate fills creation_date and
     * lastModificationDate fills last_modification_date.
     */
    constructor(
        id: String,
        name: String,
        creationDate: Long,
        lastModificationDate: Long,
        deleted: Boolean,
        channels: RealmSet<RealmChannelInGroup>,
        ordering: RealmDictionary<Int>,
    ) : this() {
        this.id = id
        this.name = name
        this.creation_date = creationDate
        this.last_modification_date = lastModificationDate
        this.deleted = deleted
        // While unmanaged, the caller's set and dictionary objects are stored as given, so later
        // changes the caller makes to them show through these properties.
        this.channels = channels
        this.ordering = ordering
    }

    /**
     * Builds the text through every getter, so on a managed object it performs native reads of all
     * seven columns, and a null in any scalar column makes it throw.
     */
    final override fun toString(): String {
        return "RealmGroup(id='$id', name='$name', creation_date=$creation_date, last_modification_date=$last_modification_date, deleted=$deleted, channels=$channels, ordering=$ordering)"
    }

    /**
     * Attaching a non-null reference switches all accessors to native reads and writes. Passing
     * null switches them back to the backing fields, which still hold their last unmanaged values.
     */
    final override fun setReference(reference: ObjectReference?) {
        objectReference = reference
    }

    final override fun getReference(): ObjectReference? {
        return objectReference
    }

    /**
     * Static description of RealmGroup that the runtime reads through the ModelCompanion overrides
     * at the end of this object.
     */
    companion object : ModelCompanion {
        @JvmField
        val classReference = RealmGroup::class

        @JvmField
        val className: String =
            "RealmGroup"

        /**
         * Keys are column names and must match the names listed in schema().
         */
        @JvmField
        val fields =
            mapOf(
                "id" to RealmGroup::id,
                "name" to RealmGroup::name,
                "creation_date" to RealmGroup::creation_date,
                "last_modification_date" to RealmGroup::last_modification_date,
                "deleted" to RealmGroup::deleted,
                "channels" to RealmGroup::channels,
                "ordering" to RealmGroup::ordering,
            )

        /**
         * Must name the same property that schema() passes to ClassInfo, which is "id".
         */
        @JvmField
        val primaryKey = RealmGroup::id

        /**
         * STANDARD marks RealmGroup as a top-level class, as opposed to an embedded one.
         */
        @JvmField
        val classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * Builds a new RealmClassImpl on every call from a ClassInfo and the property list below.
         */
        override fun schema(): RealmClassImpl {
            // The class key is filled with the interop's INVALID_CLASS_KEY value at the time the
            // schema is built.
            val classKey =
                INVALID_CLASS_KEY.key
            // The first two arguments are the class name and "id", matching className and
            // primaryKey above.
            val classInfo =
                ClassInfo(
                    "RealmGroup",
                    "id",
                    7L,
                    0L,
                    classKey,
                    0,
                )
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_NONE
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            // Entries follow the order in which the properties are declared. id is the only entry
            // whose sixth argument is true. Only channels names a linked class,
            // RealmChannelInGroup, stored as an object set, while ordering is an integer
            // dictionary.
            val properties =
                arrayOf<PropertyInfo>(
                    PropertyFactory.create("id", stringType, noCollection, null, false, true, false),
                    PropertyFactory.create("name", stringType, noCollection, null, false, false, false),
                    PropertyFactory.create("creation_date", intType, noCollection, null, false, false, false),
                    PropertyFactory.create("last_modification_date", intType, noCollection, null, false, false, false),
                    PropertyFactory.create("deleted", PropertyType.RLM_PROPERTY_TYPE_BOOL, noCollection, null, false, false, false),
                    PropertyFactory.create(
                        "channels",
                        PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                        io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_SET,
                        RealmChannelInGroup::class,
                        false,
                        false,
                        false,
                    ),
                    PropertyFactory.create(
                        "ordering",
                        intType,
                        io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_DICTIONARY,
                        null,
                        false,
                        false,
                        false,
                    ),
                )
            val list = properties.toList()

            // The properties are converted to a list because RealmClassImpl takes a list rather
            // than an array.
            return RealmClassImpl(classInfo, list)
        }

        override fun className(): String = className

        /**
         * Returns an unmanaged RealmGroup with default values. It has no reference until
         * setReference is called.
         */
        override fun newInstance(): Any = RealmGroup()

        override fun modelClass() = classReference

        override fun primaryKey() = primaryKey

        override fun fields() = fields

        /**
         * Returns the STANDARD kind stored above.
         */
        override fun classKind(): RealmClassKind = classKind
    }
}
