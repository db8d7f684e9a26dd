/*
 * Stores, for one movie id, a hidden flag and two optional linked objects, favoriteData and
 * playback. These values live in Kotlin backing fields until realmReference is set, and in a
 * managed Realm object afterwards. movieId and isHidden read scalar native values, and their
 * setters write through realm_set_value. favoriteData and playback instead read a link and convert
 * it with RealmConversions. Their setters go through writeLink, which creates an embedded object
 * for a non-null value and clears the column for null. The companion supplies the four-column
 * schema with movie_id as primary key, the name-to-property map and unmanaged instances.
 */
package fr.selleren.realmdb.migration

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
import nativevalues.NativeValueHelper
import realminternal.RealmObjectHelper
import realminternal.RealmObjectReference
import realminterop.AllocationScope
import realminterop.PropertyKeyId
import realminterop.RealmValues
import realminterop.ValueAllocator
import realmmodel.ReferenceHolder
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * movieId and isHidden read native values while attached, and favoriteData and playback read
 * links. Their setters write to the managed object too.
 */
open class RealmMovieUserData : RealmObject, ReferenceHolder {
    // Reads from the managed object when attached to a realm, otherwise from the local field.
    var movieId: Long = 0
        get() {
            val reference = realmReference ?: return field
            val key = reference.metadata.getOrThrow("movie_id").key
            val pointer = reference.objectPointer
            val nativeValue = NativeValueHelper.newValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).ptr
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                nativeValue
            }
            // A stored null makes storedValue null, and !! then throws NullPointerException.
            // schema() declares movie_id non-nullable, so a valid row holds an integer.
            return storedValue!!.integer
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                val boxedValue: Any = value
                // Validation runs before the key lookup, the primary key comparison and any
                // allocation, the same order as in RealmMovieDetails.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("movie_id").key
                val metadata = reference.metadata
                val primaryKeyMetadata = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyMetadata != null) PropertyKeyId(primaryKeyMetadata.key) else null
                // The primary key of a managed object cannot be changed.
                if (primaryKey != null && PropertyKeyId.matches(key, primaryKey)) {
                    val primaryKeyProperty = metadata.get(primaryKey.key)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                // The transport value belongs to this allocator and must outlive the
                // realm_set_value call below.
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                if (boxedValue is String) {
                    val nativeValue = allocator.stringTransport(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                } else if (boxedValue is ByteArray) {
                    val nativeValue = allocator.byteArrayTransport(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                } else {
                    val nativeValue = allocator.longTransport(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).ptr
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                }
                // Freeing happens only after realm_set_value has returned, since the native call
                // reads the transport memory.
                allocator.free()
            }
        }

    var isHidden: Boolean = false
        get() {
            val reference = realmReference ?: return field
            val key = reference.metadata.getOrThrow("is_hidden").key
            val pointer = reference.objectPointer
            val nativeValue = NativeValueHelper.newValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).ptr
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                nativeValue
            }
            // A stored null makes !! throw NullPointerException. is_hidden is declared
            // non-nullable in schema(), matching the non-null Boolean here.
            return storedValue!!._boolean
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                // Unlike movieId, there is no primary key comparison here. The object is
                // validated, the key resolved, and the boolean written directly.
                reference.checkValid()
                val key = reference.propertyInfoOrThrow("is_hidden").key
                val allocator = ValueAllocator()
                val pointer = reference.objectPointer
                val nativeValue = allocator.booleanTransport(value)
                val ptr = (pointer as LongPointerWrapper<*>).ptr
                realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(nativeValue), nativeValue, false)
                allocator.free()
            }
        }

    /**
     * Reads and writes while attached always go to the stored link.
     */
    var favoriteData: RealmFavorite? = null
        get() {
            val reference = realmReference ?: return field
            // The link getters call checkValid before reading, which the scalar getters movieId
            // and isHidden do not.
            reference.checkValid()
            val property = reference.metadata.getOrThrow("favoriteData")
            val pointer = reference.objectPointer
            val key = property.key
            // A null link means no favorite data is stored.
            return if (NativeValueHelper.readValue(pointer, key).type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                // The link is read again for the conversion and turned into a RealmFavorite using
                // this reference's mediator and owner. The backing field plays no part once the
                // object is attached.
                RealmConversions.toRealmObject(RealmValues.asLink(NativeValueHelper.readValue(pointer, key)), RealmFavorite::class, reference.mediator, reference.owner) as RealmFavorite?
            }
        }
        set(value) {
            val reference = realmReference
            // While attached, the value goes through writeLink and the backing field is left
            // untouched. After detaching, favoriteData therefore returns whatever was set before
            // attaching.
            if (reference == null) field = value else reference.writeLink("favoriteData", value)
        }

    var playback: RealmPlayback? = null
        get() {
            val reference = realmReference ?: return field
            reference.checkValid()
            val property = reference.metadata.getOrThrow("playback")
            val pointer = reference.objectPointer
            val key = property.key
            // A null link means no playback is stored.
            return if (NativeValueHelper.readValue(pointer, key).type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                // Same path as favoriteData, converted to RealmPlayback with this reference's
                // mediator and owner.
                RealmConversions.toRealmObject(RealmValues.asLink(NativeValueHelper.readValue(pointer, key)), RealmPlayback::class, reference.mediator, reference.owner) as RealmPlayback?
            }
        }
        set(value) {
            val reference = realmReference
            // Like favoriteData, the attached write leaves the backing field as it was before
            // attaching.
            if (reference == null) field = value else reference.writeLink("playback", value)
        }

    // Writes an embedded object to a link column of the managed object; null clears the link.
    private fun RealmObjectReference<*>.writeLink(column: String, value: Any?) {
        // Validation and the key lookup run before both the set branch and the clear branch.
        this.checkValid()
        val key = this.metadata.getOrThrow(column).key
        if (value != null) {
            val ptr = (this.objectPointer as LongPointerWrapper<*>).ptr
            // realm_set_embedded creates a new embedded object in the column and returns its
            // native pointer. The passed value itself is not stored in the realm.
            val embedded = realmcJNI.realm_set_embedded(ptr, key)
            // The new pointer is wrapped as value's runtime class and handed with value to
            // RealmObjectHelper.assign under UpdatePolicy.ALL. A fresh LinkedHashMap is used on
            // each call, so nothing carries over between writes.
            RealmObjectHelper.assign(RealmConversions.toEmbeddedRealmObject(LongPointerWrapper(embedded), value::class, this.mediator, this.owner), value, UpdatePolicy.ALL, LinkedHashMap())
        } else {
            val allocator = AllocationScope(0)
            val nativeValue = realm_value_t()
            nativeValue.type = 0
            RealmObjectHelper.setValueTransportByKey(this, key, nativeValue)
            allocator.transports.map { realmcJNI.realm_value_t_cleanup(realm_value_t.getCPtr(it), it) }
        }
    }

    companion object : ModelCompanion {
        val CLASS_REF = RealmMovieUserData::class
        val CLASS_NAME: String = "RealmMovieUserData"
        /**
         * Keys must match the column names in schema() exactly, including the camelCase
         * favoriteData and playback.
         */
        val PROPERTY_MAP = mapOf(
            Pair("movie_id", RealmMovieUserData::movieId),
            Pair("is_hidden", RealmMovieUserData::isHidden),
            Pair("favoriteData", RealmMovieUserData::favoriteData),
            Pair("playback", RealmMovieUserData::playback)
        )

        /**
         * The primary key property is movieId, whose column "movie_id" is the primary key name
         * passed to ClassInfo in schema().
         */
        val PRIMARY_KEY = RealmMovieUserData::movieId
        val CLASS_KIND: RealmClassKind = RealmClassKind.STANDARD

        override fun schema(): RealmClassImpl {
            val classKey = INVALID_CLASS_KEY.key
            // As in RealmMovieDetails, "movie_id" is the primary key name. Here the third
            // argument, 4, equals the number of entries in properties.
            val classInfo = ClassInfo(CLASS_NAME, "movie_id", 4L, 0L, classKey, 0)
            // The two object columns name their target classes and are nullable, matching getters
            // that return null for a null link. movie_id and is_hidden are non-nullable, like
            // their Kotlin types.
            val properties = listOf(
                PropertyFactory.create("movie_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                PropertyFactory.create("is_hidden", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                PropertyFactory.create("favoriteData", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, RealmFavorite::class, true, false, false),
                PropertyFactory.create("playback", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, RealmPlayback::class, true, false, false)
            )

            return RealmClassImpl(classInfo, properties)
        }

        override fun newInstance(): Any {
            // The new instance has a null realmReference, so all four accessors work on backing
            // fields until a reference is set.
            return RealmMovieUserData()
        }

        override fun className(): String = CLASS_NAME

        override fun modelClass() = CLASS_REF

        override fun fields() = PROPERTY_MAP

        override fun primaryKey() = PRIMARY_KEY

        override fun classKind(): RealmClassKind = CLASS_KIND
    }

    /**
     * A null value means unmanaged. The field is public, so it can be set directly as well as
     * through setReference().
     */
    var realmReference: RealmObjectReference<*>? = null

    /**
     * Replacing the reference switches all four accessors at once. Values written while attached
     * are never copied back into the backing fields.
     */
    final override fun setReference(realmReference: RealmObjectReference<*>?) {
        this.realmReference = realmReference
    }

    final override fun getReference(): RealmObjectReference<*>? = realmReference
}
