/*
 * Stores per-series user state as a Realm object: a series_id primary key, an optional link to a
 * RealmFavorite and a hidden flag. Only series_id has a setter. favoriteData and isHidden are
 * read-only, so their unmanaged values can only come from the public _favoriteData and _isHidden
 * fields. Once setObjectReference attaches an ObjectReference, getters read native values through
 * NativeValueHelper. The link is turned into a RealmFavorite with RealmConversions, using the
 * reference's mediator and owner. The companion describes a three-column schema for Realm.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.migration

import conversions.RealmConversions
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
import nativevalues.NativeValueHelper
import realminternal.ObjectReference
import realminterop.PropertyKeyId
import realminterop.RealmValues
import realminterop.ValueAllocator
import realmmodel.RealmObjectInternal
import realmobject.ModelCompanion
import realmproperties.PropertyFactory

/**
 * Unlike RealmSeriesDetails, there are no readValue/writeValue helpers; every accessor writes out
 * its native calls inline.
 */
open class RealmSeriesUserData : RealmObject, RealmObjectInternal {

    @JvmField
    var _series_id: Long = 0

    /**
     * Since favoriteData is a val, this public field is the only way to give an unmanaged object a
     * favorite. It is ignored once managed.
     */
    @JvmField
    var _favoriteData: RealmFavorite? = null

    /**
     * Read by isHidden only while unmanaged; there is no setter, so it is assigned directly.
     */
    @JvmField
    var _isHidden: Boolean = false

    var series_id: Long
        get() {
            val managedObject = this.managedObject ?: return this._series_id

            val propertyKey = managedObject.metadata.getOrThrow("series_id").key
            val pointer = managedObject.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val address = (pointer as LongPointerWrapper).ptr
            val isNull = NativeValueHelper.readValueType(value, address, propertyKey, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> value
            }
            // A null series_id column reaches !! and throws NullPointerException; a stored 7
            // returns 7L.
            return result?.integer!!
        }
        set(value) {
            val managedObject = this.managedObject
            if (managedObject == null) {
                this._series_id = value
            } else {
                val boxedValue: Any? = value
                managedObject.checkValid()
                val managedObjectSeriesIdColKey = managedObject.propertyInfoOrThrow("series_id").key
                val classMetadata = managedObject.metadata
                val primaryKeyProperty = classMetadata.primaryKeyProperty
                val primaryKeyPropertyColKey = primaryKeyProperty?.let { property ->
                    PropertyKeyId(property.key)
                }

                // Can't update primary key
                if (primaryKeyPropertyColKey != null && PropertyKeyId.matches(managedObjectSeriesIdColKey, primaryKeyPropertyColKey)) {
                    val primaryKeyPropertyName = classMetadata.get(primaryKeyPropertyColKey.key)!!
                    val message = "Cannot update primary key property " +
                            "'${managedObject.className}." +
                            "${primaryKeyPropertyName.name}" +
                            "'"
                    throw IllegalArgumentException(message)
                }

                // Reached only when no primary-key match is found. The Long value takes the
                // longTransport branch, and the allocator is freed after the write.
                val allocator = ValueAllocator()
                val pointer = managedObject.objectPointer
                if (boxedValue is String) {
                    val convertedValue = allocator.stringTransport(boxedValue)
                    val address = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                            address,
                            managedObjectSeriesIdColKey,
                            realm_value_t.getCPtr(convertedValue),
                            convertedValue,
                            false
                    )
                } else if (boxedValue is ByteArray) {
                    val convertedValue = allocator.byteArrayTransport(boxedValue)
                    val address = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                            address,
                            managedObjectSeriesIdColKey,
                            realm_value_t.getCPtr(convertedValue),
                            convertedValue,
                            false
                    )
                } else {
                    val convertedValue = allocator.longTransport(value)
                    val address = (pointer as LongPointerWrapper).ptr
                    realmcJNI.realm_set_value(
                            address,
                            managedObjectSeriesIdColKey,
                            realm_value_t.getCPtr(convertedValue),
                            convertedValue,
                            false
                    )
                }
                allocator.free()
            }
        }

    /**
     * Unmanaged objects return _favoriteData. Managed ones read the "favoriteData" link column and
     * return null when it is null.
     */
    val favoriteData: RealmFavorite?
        get() {
            val managedObject = this.managedObject
            if (managedObject == null) {
                return this._favoriteData
            }
            val reference = managedObject
            // Validity is checked here before the native read, which the isHidden getter does not
            // do.
            reference.checkValid()
            val property = reference.metadata.getOrThrow("favoriteData")
            val pointer = reference.objectPointer
            val propertyKey = property.key
            // The native value is read once for this null test and read again to extract the link.
            return if (NativeValueHelper.readValue(pointer, propertyKey).type == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                // RealmValues.asLink takes the link out of the native value, and toRealmObject
                // builds a RealmFavorite bound to the same mediator and owner as this object. The
                // cast assumes the linked object is a RealmFavorite, which matches the linked
                // class declared in schema().
                RealmConversions.toRealmObject(
                        RealmValues.asLink(NativeValueHelper.readValue(pointer, propertyKey)),
                        RealmFavorite::class,
                        reference.mediator,
                        reference.owner
                ) as RealmFavorite
            }
        }

    /**
     * Null means unmanaged; all three getters and the series_id setter branch on it.
     */
    @JvmField
    var managedObject: ObjectReference? = null

    /**
     * Maps to the schema column "is_hidden", not "isHidden". It is non-nullable, so a null column
     * makes the final !! throw NullPointerException.
     */
    val isHidden: Boolean
        get() {
            val managedObject = this.managedObject
            if (managedObject == null) {
                return this._isHidden
            }
            val propertyKey = managedObject.metadata.getOrThrow("is_hidden").key
            val pointer = managedObject.objectPointer
            val value = NativeValueHelper.newValue(pointer, "obj")
            val address = (pointer as LongPointerWrapper).ptr
            val isNull = NativeValueHelper.readValueType(value, address, propertyKey, value) == ValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> value
            }
            return result?._boolean!!
        }

    /**
     * Attaching a reference switches every getter to native reads. The _ fields keep their earlier
     * values and are used again only if null is passed back.
     */
    override fun setObjectReference(managedObject: ObjectReference?) {
        this.managedObject = managedObject
    }

    override fun getObjectReference(): ObjectReference? = managedObject

    /**
     * This object contains the metadata for [RealmSeriesUserData] used by the Realm APIs to manipulate data.
     */
    public companion object : ModelCompanion {
        /**
         * The type of [RealmSeriesUserData] as a [KClass] instance.
         */
        public val kClass: KClass<RealmSeriesUserData> = RealmSeriesUserData::class

        /**
         * Must stay equal to className() and to the class name passed to ClassInfo in schema().
         */
        public val tableName: String = "RealmSeriesUserData"

        /**
         * The properties of [RealmSeriesUserData] mapped by their name in the schema.
         */
        public val propertyMap: Map<String, Any> = mapOf(
                Pair("series_id", RealmSeriesUserData::series_id),
                Pair("favoriteData", RealmSeriesUserData::favoriteData),
                Pair("is_hidden", RealmSeriesUserData::isHidden),
        )

        /**
         * Must name the same property as the primary key given to ClassInfo in schema() and
         * flagged in series_id's PropertyFactory entry.
         */
        public val primaryKeyProperty = RealmSeriesUserData::series_id

        public val classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * The 3L in ClassInfo equals the three PropertyFactory entries and the three propertyMap
         * entries. favoriteData is an OBJECT column linked to RealmFavorite::class and marked
         * nullable. series_id and is_hidden have their first flag false, matching their
         * non-nullable Kotlin types.
         */
        override fun schema(): RealmClassImpl {
            val classKey = INVALID_CLASS_KEY.key
            return RealmClassImpl(
                ClassInfo("RealmSeriesUserData", "series_id", 3L, 0L, classKey, 0),
                listOf(
                        PropertyFactory.create("series_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                        PropertyFactory.create("favoriteData", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, RealmFavorite::class, true, false, false),
                        PropertyFactory.create("is_hidden", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false), )
            )
        }

        /**
         * Retrieves the name of the class this metadata relates to.
         *
         * @return the name of the class.
         */
        override fun className(): String = "RealmSeriesUserData"

        /**
         * Creates a new instance of the model class.
         *
         * @return a new instance of [RealmSeriesUserData].
         */
        override fun newInstance(): Any = RealmSeriesUserData()

        override fun modelClass(): KClass<*> = kClass

        override fun primaryKey() = primaryKeyProperty

        /**
         * Keys are schema names, so the hidden flag is found under "is_hidden", not "isHidden".
         */
        override fun fields(): Map<String, Any> = propertyMap

        override fun classKind(): RealmClassKind = classKind
    }
}
