/*
 * Stores a category id, an optional favorite date and a hidden flag as one Realm object type, with
 * two modes. While objectReference is null, each accessor uses its plain backing field. Once
 * objectReference is set, each accessor looks up the property key by name in the object's metadata
 * and reads or writes the native object through the interop layer. The companion gives Realm the
 * class name, the name-to-property map, the mediator and the schema from buildSchema. All of these
 * must use the same property name strings. createInstance only produces unmanaged instances, so
 * native access starts only after objectReference is assigned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.migration

import fields.CategoryIdProperty
import fields.FavoriteDateProperty
import fields.IsHiddenProperty
import fields.RealmCategoryUserDataMediator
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
import io.realm.kotlin.types.RealmObject
import nativevalues.NativeValueHelper
import realm.ObjectReference
import realm.RealmObjectInternal
import realminterop.PropertyKeyId
import realminterop.ValueAllocator
import realmobject.RealmObjectCompanion
import realmproperties.PropertyFactory

open class RealmCategoryUserData : RealmObject, RealmObjectInternal {
    /**
     * Null means unmanaged. Each accessor reads this once into a local and branches on it, so no
     * getter here reads the backing fields once it is set.
     */
    override var objectReference: ObjectReference? = null

    // Unmanaged objects use the backing field; managed ones read the native object.
    var category_id: Long = 0
        get() {
            // A fresh value struct is made on every read. The type code returned by readValueType
            // picks the result: RLM_TYPE_NULL gives null, and any other code keeps struct, whose
            // field is then read.
            val obj = objectReference
            return if (obj != null) {
                // getOrThrow throws when the metadata has no "category_id" entry. This string must
                // match the propertyMap key and the buildSchema name.
                val key = obj.metadata.getOrThrow("category_id").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                // category_id is non-null, so a stored null makes the !! throw
                // NullPointerException instead of returning 0. A stored 42 reads back as 42L.
                realmValue!!.integer
            } else {
                field
            }
        }
        set(value) {
            val obj = objectReference
            // For example, RealmCategoryUserData().category_id = 7 takes this branch, stores 7 in
            // the backing field and returns before any native call.
            if (obj == null) {
                field = value
                return
            }
            val boxedValue: Any = value
            // checkValid runs before the key and metadata lookups and before the allocator exists,
            // so a write to an invalid object fails without allocating anything.
            obj.checkValid()
            val key = obj.propertyInfoOrThrow("category_id").key
            val metadata = obj.metadata
            val primaryKeyProperty = metadata.primaryKeyProperty
            // primaryKey stays null when the schema has no primary key, and then the check below
            // never throws.
            val primaryKey = if (primaryKeyProperty != null) PropertyKeyId(primaryKeyProperty.key) else null
            // If category_id is the schema's primary key, every assignment to a managed object
            // throws IllegalArgumentException. Give it its value while objectReference is still
            // null.
            if (primaryKey != null && PropertyKeyId.matches(key, primaryKey)) {
                val property = metadata.get(primaryKey.key)!!
                throw IllegalArgumentException("Cannot update primary key property '${obj.className}.${property.name}'")
            }
            // free is called after realm_set_value returns, so the transported value stays
            // allocated for the whole native call.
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
                // value, not boxedValue, is passed to longTransport, so the Long is used directly.
                val realmValue = allocator.longTransport(value)
                val ptr = (pointer as LongPointerWrapper).ptr
                realmcJNI.realm_set_value(ptr, key, realm_value_t.getCPtr(realmValue), realmValue, false)
            }
            allocator.free()
        }

    /**
     * Nullable: a stored null comes back as null through ?. instead of throwing, and the unmanaged
     * default is also null.
     */
    var favorite_date: Long? = null
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("favorite_date").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                realmValue?.integer
            } else {
                field
            }
        }
        /**
         * The private setter only writes the backing field, so anything it stores is seen only
         * while objectReference is null.
         */
        private set

    var is_hidden: Boolean = false
        get() {
            val obj = objectReference
            return if (obj != null) {
                val key = obj.metadata.getOrThrow("is_hidden").key
                val pointer = obj.objectPointer
                val struct = NativeValueHelper.newValue(pointer, "obj")
                val ptr = (pointer as LongPointerWrapper).ptr
                val realmValue = if (NativeValueHelper.readValueType(struct, ptr, key, struct) == ValueType.RLM_TYPE_NULL.nativeValue) null else struct
                // is_hidden is non-null, so a stored null throws NullPointerException at !!.
                // Otherwise the stored _boolean is returned.
                realmValue!!._boolean
            } else {
                field
            }
        }
        private set

    companion object : RealmObjectCompanion {
        /**
         * Must equal the class name passed to ClassInfo in buildSchema.
         */
        override val className = "RealmCategoryUserData"
        override val kClass = RealmCategoryUserData::class
        /**
         * The keys are the same strings that the getters pass to getOrThrow and that buildSchema
         * registers.
         */
        override val propertyMap = mapOf(
            Pair("category_id", CategoryIdProperty),
            Pair("favorite_date", FavoriteDateProperty),
            Pair("is_hidden", IsHiddenProperty)
        )
        override val mediator = RealmCategoryUserDataMediator
        override val classKind = RealmClassKind.STANDARD

        /**
         * The 3L in ClassInfo equals the three PropertyInfo entries. ClassInfo's second argument
         * is "category_id", and the sixth create argument is true only for category_id.
         * favorite_date is the only entry with a true fifth argument. Adding a property means
         * extending the list, the count, propertyMap and an accessor together.
         */
        override fun buildSchema(): RealmClassImpl =
            RealmClassImpl(
                ClassInfo("RealmCategoryUserData", "category_id", 3L, 0L, INVALID_CLASS_KEY.key, 0),
                listOf(
                    *arrayOf<PropertyInfo>(
                        PropertyFactory.create("category_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                        PropertyFactory.create("favorite_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                        PropertyFactory.create("is_hidden", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
                    )
                )
            )

        /**
         * objectReference starts null, so the instance is unmanaged with defaults category_id 0,
         * favorite_date null and is_hidden false.
         */
        override fun createInstance(): Any = RealmCategoryUserData()

    }
}
