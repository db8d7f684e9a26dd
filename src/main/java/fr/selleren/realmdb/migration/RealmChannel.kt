/*
 * Represents a channel as a Realm object type with nine properties: scalar ids and numbers,
 * nullable strings and dates, a replay flag and a list of Long category values. Each accessor has
 * two modes. While objectReference is null it uses its backing field. Once objectReference is set,
 * it resolves the property key by name from the object's metadata and reads or writes the native
 * object through the interop layer. The categories list is not read value by value. It is fetched
 * as a whole through RealmObjectHelper.getListByKey after choosing an element kind. The
 * companion's className, propertyMap and buildSchema must use the same names as the accessors, or
 * lookups throw at runtime. createInstance hands out unmanaged objects only.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.migration

import companions.RealmSchemaUtils
import fields.AddDateProperty
import fields.CategoriesProperty
import fields.EpgNameProperty
import fields.HasReplayProperty
import fields.IconProperty
import fields.IdProperty
import fields.NameProperty
import fields.NumProperty
import fields.RealmChannelMediator
import fields.ReplayDurationProperty
import io.realm.kotlin.ext.realmListOf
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
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import nativevalues.NativeValueHelper
import objects.CollectionOperatorType
import realm.ObjectReference
import realm.RealmObjectInternal
import realminternal.RealmObjectHelper
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmobject.RealmObjectCompanion
import realmproperties.PropertyFactory

/**
 * Every accessor repeats one pattern. It reads objectReference once, then either uses the backing
 * field or resolves the key from obj.metadata by name. Renaming a property therefore means
 * changing the accessor string, propertyMap and buildSchema together.
 */
open class RealmChannel : RealmObject, RealmObjectInternal {
    /**
     * Null while unmanaged. Once it is set, no getter in this class reads the backing fields.
     */
    override var objectReference: ObjectReference? = null

    // Unmanaged objects use the backing field; managed ones read the native object.
    var id: Long = 0
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("id").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                // The type code returned by readValueType picks the result: RLM_TYPE_NULL gives
                // null, and any other code keeps struct, whose field is then read.
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                // id is non-null, so a stored null throws NullPointerException at !!. A stored
                // 1001 reads back as 1001L.
                realmValue!!.integer
            } else {
                field
            }
        }
        set(value) {
            val obj = objectReference
            // For example, RealmChannel().apply { id = 12 } stores 12 in the backing field and
            // never reaches the native calls.
            if (obj == null) {
                field = value
                return
            }
            val boxedValue: Any = value
            // checkValid runs before the key lookup, the primary-key check and the allocation, so
            // a write to an invalid object fails before any native memory is taken.
            obj.checkValid()
            val key = obj.propertyInfoOrThrow("id").key
            val metadata = obj.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // primaryKey stays null when the schema has no primary key, and then the check below
            // never throws.
            val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // If "id" is the schema's primary key, every assignment to a managed object throws
            // IllegalArgumentException. Set id only while objectReference is still null.
            if (primaryKey != null && PropertyKeyId.matches(key, primaryKey)) {
                val property = metadata.get(primaryKey.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${obj.className}.${property.name}'")
            }
            // free follows realm_set_value, so the transported value stays allocated for the whole
            // native call.
            val allocator = ValueAllocator()
            val pointer = obj.objectPointer
            // Only the last branch is reached for a Long value.
            if (boxedValue is String) {
                val realmValue = allocator.stringTransport(boxedValue)
                val ptr = (pointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
            } else if (boxedValue is ByteArray) {
                val realmValue = allocator.byteArrayTransport(boxedValue)
                val ptr = (pointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
            } else {
                // value, not boxedValue, goes to longTransport, so the Long is used directly.
                val realmValue = allocator.longTransport(value)
                val ptr = (pointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
            }
            allocator.free()
        }

    var num: Long = 0
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("num").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                // num is non-null, so a stored null throws NullPointerException at !!.
                realmValue!!.integer
            } else {
                field
            }
        }
        /**
         * The private setter only writes the backing field, so values it stores are seen only
         * while objectReference is null.
         */
        private set

    /**
     * The unmanaged default is an empty string. A managed object with a stored null returns null
     * here through ?. instead of throwing.
     */
    var name: String? = ""
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("name").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                realmValue?.string
            } else {
                field
            }
        }
        private set

    /**
     * The default is null, and a stored null also reads as null through ?., so callers must handle
     * null in both modes.
     */
    var icon: String? = null
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("icon").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                realmValue?.string
            } else {
                field
            }
        }
        private set

    /**
     * Same read path as icon: a null type code yields null and anything else yields the stored
     * string.
     */
    var epg_name: String? = null
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("epg_name").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                realmValue?.string
            } else {
                field
            }
        }
        private set

    /**
     * The default is false while unmanaged.
     */
    var has_replay: Boolean = false
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("has_replay").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                // A stored null throws NullPointerException at !!. Otherwise the stored _boolean
                // is returned.
                realmValue!!._boolean
            } else {
                field
            }
        }
        set(value) {
            val obj = objectReference
            if (obj == null) {
                field = value
                return
            }
            // Unlike the id setter, this one does no primary-key check. It resolves the key,
            // transports the Boolean and writes it directly.
            obj.checkValid()
            val key = obj.propertyInfoOrThrow("has_replay").key
            val allocator = ValueAllocator()
            val pointer = obj.objectPointer
            val realmValue = allocator.booleanTransport(value)
            val ptr = (pointer as LongPointerWrapper).ptr
            realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
            // free runs only after the native write has taken the value.
            allocator.free()
        }

    /**
     * The default is 0, and a managed read uses !!, so a stored null throws NullPointerException.
     */
    var replay_duration: Long = 0
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("replay_duration").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                realmValue!!.integer
            } else {
                field
            }
        }
        private set

    /**
     * Nullable with a null default. A stored null reads as null through ?. rather than throwing.
     */
    var add_date: Long? = null
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("add_date").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                realmValue?.integer
            } else {
                field
            }
        }
        private set

    /**
     * The empty initial list belongs to the unmanaged instance only. Once objectReference is set,
     * the getter ignores it and returns the list from getListByKey.
     */
    var categories: RealmList<Long> = realmListOf(*arrayOf<Long>())
        get() {
            val obj = objectReference
            return if (obj != null) {
                // Long::class matches the RLM_PROPERTY_TYPE_INT list that buildSchema declares for
                // categories.
                val elementClass: KClass<*> = Long::class
                // The element kind is chosen in this order. With no companion, RealmAny gives
                // REALM_ANY and anything else gives PRIMITIVE. With a companion, EMBEDDED classKind
                // gives EMBEDDED_OBJECT and any other classKind gives REALM_OBJECT. Long::class is
                // not RealmAny, so whenever findCompanion returns null for it the list is read as
                // PRIMITIVE.
                val companion: RealmObjectCompanion? = RealmSchemaUtils.findCompanion(elementClass)
                val kind = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else {
                    if (companion.classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
                }
                // The "categories" name must match the key in propertyMap and the name in
                // buildSchema, or getOrThrow throws.
                RealmObjectHelper.getListByKey(obj, obj.metadata.getOrThrow("categories"), elementClass, kind)
            } else {
                field
            }
        }
        /**
         * The private setter replaces only the backing list, which is used only while
         * objectReference is null.
         */
        private set

    companion object : RealmObjectCompanion {
        /**
         * Must equal the class name passed to ClassInfo in buildSchema.
         */
        override val className = "RealmChannel"
        override val kClass = RealmChannel::class
        /**
         * The keys are the same strings the accessors pass to getOrThrow or propertyInfoOrThrow
         * and that buildSchema registers. A missing key makes those lookups throw.
         */
        override val propertyMap = mapOf(
            Pair("id", IdProperty),
            Pair("num", NumProperty),
            Pair("name", NameProperty),
            Pair("icon", IconProperty),
            Pair("epg_name", EpgNameProperty),
            Pair("has_replay", HasReplayProperty),
            Pair("replay_duration", ReplayDurationProperty),
            Pair("add_date", AddDateProperty),
            Pair("categories", CategoriesProperty)
        )
        override val mediator = RealmChannelMediator
        /**
         * STANDARD rather than EMBEDDED. This is the same classKind field that the categories
         * getter checks on an element class's companion.
         */
        override val classKind = RealmClassKind.STANDARD

        /**
         * The 9L in ClassInfo equals the nine PropertyInfo entries, and ClassInfo's second
         * argument is "id". The sixth create argument is true only for id. The fifth is true for
         * icon, epg_name and add_date. categories is the only entry using
         * RLM_COLLECTION_TYPE_LIST. Adding a property means extending the list, the count,
         * propertyMap and an accessor together.
         */
        override fun buildSchema(): RealmClassImpl =
            RealmClassImpl(
                ClassInfo("RealmChannel", "id", 9L, 0L, INVALID_CLASS_KEY.key, 0),
                listOf(
                    *arrayOf<PropertyInfo>(
                        PropertyFactory.create("id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                        PropertyFactory.create("num", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                        PropertyFactory.create("name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                        PropertyFactory.create("icon", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("epg_name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("has_replay", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                        PropertyFactory.create("replay_duration", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                        PropertyFactory.create("add_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("categories", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_LIST, null, false, false, false)
                    )
                )
            )

        /**
         * The new object has objectReference null, so it starts unmanaged with these defaults: id
         * 0, num 0, name "", icon null, epg_name null, has_replay false, replay_duration 0,
         * add_date null, categories empty.
         */
        override fun createInstance(): Any = RealmChannel()

    }
}
