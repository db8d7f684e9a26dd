/*
 * Maps one embedded playback record between plain Kotlin fields and a native Realm object by hand,
 * using the SDK's internal interop classes, which is why invisible-member errors are suppressed.
 * Every property checks objectReference. When it is null, the property uses its backing field.
 * Otherwise it looks up the property key by name and either reads through NativeValueHelper or
 * writes through realm_set_value. The companion supplies the schema, class name, property map and
 * kind for the RealmObjectCompanion contract, and createInstance yields an object that stays
 * unmanaged until objectReference is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.migration

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import nativevalues.NativeValueHelper
import realminternal.RealmObjectCompanion
import realminternal.RealmObjectInternal
import realminternal.RealmObjectReference
import realminterop.ValueAllocator
import realmproperties.PropertyFactory

class RealmPlayback : EmbeddedRealmObject, RealmObjectInternal {

    // Managed objects read and write the native object, unmanaged ones the backing field.
    var date: Long = 0
        get() {
            // An unmanaged object, such as a fresh one from createInstance, returns its backing
            // field without touching native memory.
            val reference = objectReference ?: return field
            // The property key is looked up by name on every read, so this string must match the
            // name declared in createSchema.
            val propertyKey = reference.metadata.getOrThrow("date").key
            val objectPointer: RealmObjectPointer = reference.objectPointer
            // The same struct is passed twice to readValueType below and is the buffer handed back
            // on a non-null read.
            val struct: realm_value_t = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            // The type code from readValueType is compared with the native code for null; only a
            // non-null result returns the struct.
            val value: realm_value_t? = when (NativeValueHelper.readValueType(struct, pointer, propertyKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> struct
            }
            // createSchema declares date as non-nullable, so a stored null is not expected; if it
            // occurred, !! would throw NullPointerException rather than return 0.
            return value?.integer!!
        }
        set(value) {
            val reference = objectReference
            // Writes on a managed object never touch the backing field, so that field keeps its
            // last unmanaged value.
            if (reference == null) field = value else reference.writeValue("date") { it.longTransport(value) }
        }

    var percent: Float = 0f
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("percent").key
            val objectPointer: RealmObjectPointer = reference.objectPointer
            val struct: realm_value_t = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value: realm_value_t? = when (NativeValueHelper.readValueType(struct, pointer, propertyKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> struct
            }
            // percent is stored as RLM_PROPERTY_TYPE_FLOAT, so the getter reads fnum and the
            // setter uses floatTransport; both must change if the schema type changes.
            return value?.fnum!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) field = value else reference.writeValue("percent") { it.floatTransport(value) }
        }

    var positionInMilliseconds: Long = 0
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("positionInMilliseconds").key
            val objectPointer: RealmObjectPointer = reference.objectPointer
            val struct: realm_value_t = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value: realm_value_t? = when (NativeValueHelper.readValueType(struct, pointer, propertyKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> struct
            }
            return value?.integer!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) field = value else reference.writeValue("positionInMilliseconds") { it.longTransport(value) }
        }

    var isDeleted: Boolean = false
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("isDeleted").key
            val objectPointer: RealmObjectPointer = reference.objectPointer
            val struct: realm_value_t = NativeValueHelper.newValue(objectPointer, "obj")
            val pointer = (objectPointer as LongPointerWrapper).ptr
            val value: realm_value_t? = when (NativeValueHelper.readValueType(struct, pointer, propertyKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> struct
            }
            // The _boolean member pairs with the RLM_PROPERTY_TYPE_BOOL entry in createSchema and
            // with booleanTransport in the setter.
            return value?._boolean!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) field = value else reference.writeValue("isDeleted") { it.booleanTransport(value) }
        }

    var audioLanguage: String? = null
        get() {
            val reference = objectReference ?: return field
            // A stored null gives null through the safe call, and any other value gives its string
            // member.
            return reference.readValue("audioLanguage")?.string
        }
        set(value) {
            val reference = objectReference
            // Null is sent as nullTransport and anything else as stringTransport; only the two
            // language columns are created as nullable in createSchema, so only they take this
            // null path.
            if (reference == null) field = value else reference.writeValue("audioLanguage") { if (value == null) it.nullTransport() else it.stringTransport(value) }
        }

    var subtitlesLanguage: String? = null
        get() {
            val reference = objectReference ?: return field
            return reference.readValue("subtitlesLanguage")?.string
        }
        set(value) {
            val reference = objectReference
            if (reference == null) field = value else reference.writeValue("subtitlesLanguage") { if (value == null) it.nullTransport() else it.stringTransport(value) }
        }

    /**
     * Null means unmanaged; once set, every getter and setter above works on the native object it
     * points to instead of the backing fields.
     */
    override var objectReference: RealmObjectReference<*>? = null

    // Reads a property of the managed object; null when the stored value is null.
    private fun RealmObjectReference<*>.readValue(name: String): realm_value_t? {
        val propertyKey = metadata.getOrThrow(name).key
        val objectPointer: RealmObjectPointer = objectPointer
        val struct: realm_value_t = NativeValueHelper.newValue(objectPointer, "obj")
        val pointer = (objectPointer as LongPointerWrapper).ptr
        return if (NativeValueHelper.readValueType(struct, pointer, propertyKey, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
    }

    // Writes the value that transport makes to a property of the managed object.
    private fun RealmObjectReference<*>.writeValue(name: String, transport: (ValueAllocator) -> realm_value_t) {
        // checkValid runs before the key lookup and the allocation, so if it fails, nothing has
        // been allocated.
        checkValid()
        // Writes resolve the key through propertyInfoOrThrow, while reads use metadata.getOrThrow;
        // both use the same name string, so it must match createSchema.
        val propertyKey = propertyInfoOrThrow(name).key
        val allocator = ValueAllocator()
        // The transport lambda builds the value inside this allocator, so the struct stays usable
        // only until free runs after realm_set_value.
        val struct = transport(allocator)
        val pointer = (objectPointer as LongPointerWrapper).ptr
        realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.getCPtr(struct), struct, false)
        allocator.free()
    }

    companion object : RealmObjectCompanion {
        private val classRef: KClass<RealmPlayback> = RealmPlayback::class
        private val CLASS_NAME: String = "RealmPlayback"
        /**
         * Keys must match the property names in createSchema. When adding a field,
         * update the schema list, this map and the getter's name string together.
         */
        private val propertyMap: Map<String, KProperty1<RealmPlayback, *>> = mapOf(
            "date" to RealmPlayback::date,
            "percent" to RealmPlayback::percent,
            "positionInMilliseconds" to RealmPlayback::positionInMilliseconds,
            "isDeleted" to RealmPlayback::isDeleted,
            "audioLanguage" to RealmPlayback::audioLanguage,
            "subtitlesLanguage" to RealmPlayback::subtitlesLanguage,
        )
        /**
         * EMBEDDED is why primaryKey returns null.
         */
        private val objectKind: RealmClassKind = RealmClassKind.EMBEDDED

        override fun createSchema(): RealmClassImpl {
            return RealmClassImpl(
                ClassInfo(CLASS_NAME, "", 6L, 0L, INVALID_CLASS_KEY.key, 1),
                listOf(
                    PropertyFactory.create("date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    PropertyFactory.create("percent", PropertyType.RLM_PROPERTY_TYPE_FLOAT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    PropertyFactory.create("positionInMilliseconds", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    PropertyFactory.create("isDeleted", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    PropertyFactory.create("audioLanguage", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    PropertyFactory.create("subtitlesLanguage", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false)
                )
            )
        }

        /**
         * New instances start with a null objectReference, so they read and write their own
         * backing fields.
         */
        override fun createInstance(): Any = RealmPlayback()

        override val className: String
            get() = CLASS_NAME

        override val kClass: KClass<RealmPlayback>
            get() = classRef

        // Embedded objects have no primary key.
        override val primaryKey: KMutableProperty1<*, *>?
            get() = null

        /**
         * fields exposes propertyMap, so a property missing from that map is absent here even if
         * createSchema lists it.
         */
        override val fields: Map<String, KProperty1<RealmPlayback, *>>
            get() = propertyMap

        override val classKind: RealmClassKind
            get() = objectKind
    }
}
