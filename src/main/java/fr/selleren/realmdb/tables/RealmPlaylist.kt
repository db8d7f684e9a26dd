/*
 * Maps a playlist record onto a Realm table, where every property accessor chooses between a plain
 * backing field and native column access depending on objectReference. Unmanaged instances come
 * from the secondary constructor or createInstance and keep their data in fields. Once the runtime
 * sets objectReference, getters read columns through NativeValueHelper, and setters write through
 * realmcJNI value transports, embedded-object links or managed lists. The companion describes the
 * table to the runtime: createSchema lists eleven columns, and playlistFields ties each column
 * name to its Kotlin property. Column strings in the accessors, createSchema and playlistFields
 * must stay in step, because every accessor looks its column up by that string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fr.selleren.realmdb.tables

import collections.CollectionUtils
import companions.CompanionLookup
import conversions.RealmConversions
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyKey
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
import kotlin.reflect.KMutableProperty1
import nativevalues.NativeValueHelper
import objects.CollectionOperatorType
import objects.ManagedRealmList
import objects.RealmObjectInternal
import objects.RealmObjectReference
import playlist.PlaylistType
import realminternal.RealmObjectCompanion
import realminternal.RealmObjectHelper
import realminterop.AllocationScope
import realminterop.RealmValues
import realminterop.ValueAllocator
import realmproperties.PropertyFactory

/**
 * Realm model for a playlist. Each accessor works in two modes. While objectReference is null it
 * reads and writes the Kotlin backing field. Once it is set, it reads and writes the stored column
 * named in the string literal, e.g. isPreferHls maps to "prefer_hls".
 */
open class RealmPlaylist() : RealmObject, RealmObjectInternal {

	/**
	 * Defaults to false only for unmanaged instances. Once managed, the getter ignores this field
	 * and returns the stored column.
	 */
	var isPreferHls: Boolean = false
		get() {
			// If the column read reports the null type, the null reaches the cast to Boolean,
			// which throws instead of returning a default.
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				// The column key is looked up in the metadata on every read and is not cached on
				// the instance.
				val key = reference.metadata.getOrThrow("prefer_hls").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				// readValueType gets the raw object pointer and the column key. Its result is
				// compared with the null type code, and the union's _boolean member is read only
				// when that test fails.
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?._boolean as Boolean
			}
		}
		set(value) {
			// Managed writes check validity, refuse the primary key column, and then send a native
			// value transport built from the new value.
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				// Boxing to Any? lets the chain below pick a transport by runtime type. A Boolean
				// matches none of String, ByteArray or Long, so it always reaches the
				// booleanTransport branch.
				val boxedValue: Any? = value
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("prefer_hls").key
				val metadata = reference.metadata
				// The check compares column keys rather than names. It throws only if the schema's
				// primary key resolves to this column's key.
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				// The allocator owns the transport handed to realm_set_value, so it is freed only
				// after that call returns.
				val allocator = ValueAllocator()
				val pointer = reference.objectPointer
				if (boxedValue is String) {
					val transport = allocator.stringTransport(boxedValue)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				} else if (boxedValue is ByteArray) {
					val transport = allocator.byteArrayTransport(boxedValue)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				} else if (boxedValue is Long) {
					val transport = allocator.longTransport(boxedValue)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				} else {
					val transport = allocator.booleanTransport(value)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				}
				// This is reached only after one branch has written its transport. Freeing before
				// realm_set_value would release memory the call still reads.
				allocator.free()
			}
		}

	// Null while the object is not managed; the accessors then use the backing fields.
	final override var objectReference: RealmObjectReference<*>? = null

	/**
	 * This is an embedded-object column. It reads as null both for an unmanaged instance that
	 * never set it and for a managed row whose link column holds null.
	 */
	var cloudSyncPreferences: RealmCloudSyncPreferences? = null
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				// Unlike the scalar getters, this getter checks validity before reading.
				reference.checkValid()
				val property = reference.metadata.getOrThrow("cloud_sync_preferences")
				val nativePointer = reference.objectPointer
				val key = property.key
				// The column is read once to test for the null type code and read again below to
				// get the link. Both reads use the same pointer and key.
				if (NativeValueHelper.readValue(nativePointer, key).type == ValueType.RLM_TYPE_NULL.nativeValue) {
					null
				} else {
					// The link and the target class are turned into a RealmCloudSyncPreferences
					// bound to this object's mediator and owner, so the result is a managed view
					// and not a copy held in the field.
					val link = RealmValues.asLink(NativeValueHelper.readValue(nativePointer, key))
					val clazz = RealmCloudSyncPreferences::class

					(RealmConversions.toRealmObject(
						link,
						clazz,
						reference.mediator,
						reference.owner,
					)) as RealmCloudSyncPreferences
				}
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				// UpdatePolicy.ALL and a fresh cache are passed to assign. The cache lives only
				// for this one assignment.
				val updatePolicy = UpdatePolicy.ALL
				val cache = LinkedHashMap<Any, Any>()
				reference.checkValid()
				val key = reference.metadata.getOrThrow("cloud_sync_preferences").key
				if (value != null) {
					val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
					// realm_set_embedded creates an embedded object in the column and returns its
					// native pointer. The pointer is wrapped as a managed object, and assign
					// receives that target first and the given value second.
					val embeddedPointer = realmcJNI.realm_set_embedded(ptr, key.key)
					RealmObjectHelper.assign(
						RealmConversions.toEmbeddedRealmObject(LongPointerWrapper(embeddedPointer), value::class, reference.mediator, reference.owner),
						value,
						updatePolicy,
						cache,
					)
				} else {
					// Clearing the column writes a realm_value_t whose type is set to 0 through
					// setValueTransportByKey. Afterwards, every transport listed by the scope is
					// passed to realm_value_t_cleanup. nullValue is created directly and not
					// through the scope.
					val allocator = AllocationScope(0)
					val nullValue = realm_value_t()
					nullValue.type = 0
					RealmObjectHelper.setValueTransportByKey(reference, key, nullValue)
					allocator.transports.map { transport: realm_value_t ->
						realmcJNI.realm_value_t_cleanup(realm_value_t.getCPtr(transport), transport)
					}
				}
			}
		}

	/**
	 * Stored in the integer column "expiration_date". The getter reads the union's integer member,
	 * and the cast throws if the column read reports null.
	 */
	var expirationDate: Long = 0
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				val key = reference.metadata.getOrThrow("expiration_date").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?.integer as Long
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				// A Long value, 0 for example, boxes to java.lang.Long, which is neither String
				// nor ByteArray. It therefore falls through to the longTransport branch.
				val boxedValue: Any? = value
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("expiration_date").key
				val metadata = reference.metadata
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				val allocator = ValueAllocator()
				val pointer = reference.objectPointer
				if (boxedValue is String) {
					val transport = allocator.stringTransport(boxedValue)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				} else if (boxedValue is ByteArray) {
					val transport = allocator.byteArrayTransport(boxedValue)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				} else {
					val transport = allocator.longTransport(value)
					val ptr = (pointer as LongPointerWrapper<*>).ptr
					realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				}
				allocator.free()
			}
		}

	/**
	 * This is the primary key. Its empty default applies only until a value is assigned while the
	 * object is unmanaged.
	 */
	var uuid: String = ""
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				// String getters share this path: the union's string member is cast to String, so
				// a null column read throws rather than yielding "".
				val key = reference.metadata.getOrThrow("uuid").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?.string as String
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("uuid").key
				val metadata = reference.metadata
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				// Since uuid is the primary key (see playlistPrimaryKey and the schema), this
				// always throws once the object is managed. uuid can only be assigned while
				// objectReference is null.
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				val allocator = ValueAllocator()
				// String setters skip runtime-type dispatch and send the value straight to
				// stringTransport.
				val transport = allocator.stringTransport(value)
				val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
				realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				allocator.free()
			}
		}

	/**
	 * Stored in "url". The setter follows the same guard, transport and free order as the other
	 * String setters.
	 */
	var url: String = ""
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				val key = reference.metadata.getOrThrow("url").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?.string as String
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("url").key
				val metadata = reference.metadata
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				// url is not the primary key, so this passes unless the schema's primary key
				// resolves to the url column key.
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				val allocator = ValueAllocator()
				val transport = allocator.stringTransport(value)
				val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
				realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				allocator.free()
			}
		}

	/**
	 * Stored in "account_name". Reads and writes follow the shared String path.
	 */
	var accountName: String = ""
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				val key = reference.metadata.getOrThrow("account_name").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?.string as String
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("account_name").key
				val metadata = reference.metadata
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				val allocator = ValueAllocator()
				val transport = allocator.stringTransport(value)
				val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
				realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				allocator.free()
			}
		}

	/**
	 * Holds an enum constant's name as text. The secondary constructor stores type.name, but a
	 * string assigned directly is not checked against PlaylistType. The default literal applies
	 * only to unmanaged instances made with the no-arg constructor.
	 */
	var type: String = "Xtream"
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				val key = reference.metadata.getOrThrow("type").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?.string as String
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("type").key
				val metadata = reference.metadata
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				val allocator = ValueAllocator()
				val transport = allocator.stringTransport(value)
				val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
				realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				allocator.free()
			}
		}

	/**
	 * Unlike cloudSyncPreferences, the default is a new instance, so an unmanaged playlist from
	 * the no-arg constructor carries non-null refresh preferences. The secondary constructor
	 * overwrites it with whatever is passed, null included.
	 */
	var refreshPreferences: RealmRefreshPreferences? = RealmRefreshPreferences()
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				// This follows the same null test and link conversion as cloudSyncPreferences,
				// against the "refresh_preferences" column.
				reference.checkValid()
				val property = reference.metadata.getOrThrow("refresh_preferences")
				val nativePointer = reference.objectPointer
				val key = property.key
				if (NativeValueHelper.readValue(nativePointer, key).type == ValueType.RLM_TYPE_NULL.nativeValue) {
					null
				} else {
					val link = RealmValues.asLink(NativeValueHelper.readValue(nativePointer, key))
					val clazz = RealmRefreshPreferences::class

					(RealmConversions.toRealmObject(
						link,
						clazz,
						reference.mediator,
						reference.owner,
					)) as RealmRefreshPreferences
				}
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				val updatePolicy = UpdatePolicy.ALL
				val cache = LinkedHashMap<Any, Any>()
				reference.checkValid()
				val key = reference.metadata.getOrThrow("refresh_preferences").key
				if (value != null) {
					val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
					// Each non-null assignment makes realm_set_embedded create a new embedded
					// object in the column, and assign then fills it from value.
					val embeddedPointer = realmcJNI.realm_set_embedded(ptr, key.key)
					RealmObjectHelper.assign(
						RealmConversions.toEmbeddedRealmObject(LongPointerWrapper(embeddedPointer), value::class, reference.mediator, reference.owner),
						value,
						updatePolicy,
						cache,
					)
				} else {
					val allocator = AllocationScope(0)
					val nullValue = realm_value_t()
					nullValue.type = 0
					RealmObjectHelper.setValueTransportByKey(reference, key, nullValue)
					allocator.transports.map { transport: realm_value_t ->
						realmcJNI.realm_value_t_cleanup(realm_value_t.getCPtr(transport), transport)
					}
				}
			}
		}

	/**
	 * The unmanaged default is an empty list held in the field. For a managed object the getter
	 * never returns this field.
	 */
	var allowedOutputFormats: RealmList<String> = realmListOf<String>()
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				// For String, the choice below gives PRIMITIVE unless companionOrNull finds a
				// companion for String.
				val elementClass = String::class
				val companion = CompanionLookup.companionOrNull(elementClass)
				// Element handling is picked from the element class. Without a companion it is
				// primitive, or RealmAny when the class is RealmAny. With a companion, classKind
				// decides between embedded and standard objects.
				val operatorType = if (companion == null) {
					if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
				} else {
					if (companion.classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
				}
				// The result comes from getListByKey on the column's metadata entry, not from the
				// backing field.
				RealmObjectHelper.getListByKey(reference, reference.metadata.getOrThrow("allowed_output_formats"), elementClass, operatorType)
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				val updatePolicy = UpdatePolicy.ALL
				val cache = LinkedHashMap<Any, Any>()
				val elementClass = String::class
				val companion = CompanionLookup.companionOrNull(elementClass)
				val operatorType = if (companion == null) {
					if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
				} else {
					if (companion.classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
				}
				// The operator type is recomputed exactly as in the getter, so reads and writes
				// open the column with the same element handling.
				val managedList: ManagedRealmList<String> = RealmObjectHelper.getListByKey(reference, reference.metadata.getOrThrow("allowed_output_formats"), elementClass, operatorType)
				// Assigning the list to itself leaves it untouched.
				if (value is ManagedRealmList<*>) {
					val listPointer = (managedList.nativePointer as LongPointerWrapper<*>).ptr
					val otherPointer = (value.nativePointer as LongPointerWrapper<*>).ptr
					if (realmcJNI.realm_equals(listPointer, otherPointer)) {
						return
					}
				}
				// Without the equality check above, clear() on the same native list would also
				// empty value before insertAll read it.
				managedList.clear()
				val size = managedList.size
				// After clear() size is 0, so insertion starts at index 0. Assigning ["a", "b"] to
				// a list holding ["x"] leaves ["a", "b"].
				managedList.operator.insertAll(size, value, updatePolicy, cache)
			}
		}

	/**
	 * The constructor passes its list through CollectionUtils.normalize, but this setter stores
	 * any list as given.
	 */
	var epgSources: RealmList<String> = realmListOf<String>()
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				val elementClass = String::class
				val companion = CompanionLookup.companionOrNull(elementClass)
				val operatorType = if (companion == null) {
					if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
				} else {
					if (companion.classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
				}
				RealmObjectHelper.getListByKey(reference, reference.metadata.getOrThrow("epg_sources"), elementClass, operatorType)
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				val updatePolicy = UpdatePolicy.ALL
				val cache = LinkedHashMap<Any, Any>()
				val elementClass = String::class
				val companion = CompanionLookup.companionOrNull(elementClass)
				val operatorType = if (companion == null) {
					if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
				} else {
					if (companion.classKind == RealmClassKind.EMBEDDED) CollectionOperatorType.EMBEDDED_OBJECT else CollectionOperatorType.REALM_OBJECT
				}
				// This fetches the managed "epg_sources" list. Replacement then follows the same
				// self-check, clear and insertAll order as allowedOutputFormats.
				val managedList: ManagedRealmList<String> = RealmObjectHelper.getListByKey(reference, reference.metadata.getOrThrow("epg_sources"), elementClass, operatorType)
				// Assigning the list to itself leaves it untouched.
				if (value is ManagedRealmList<*>) {
					val listPointer = (managedList.nativePointer as LongPointerWrapper<*>).ptr
					val otherPointer = (value.nativePointer as LongPointerWrapper<*>).ptr
					if (realmcJNI.realm_equals(listPointer, otherPointer)) {
						return
					}
				}
				managedList.clear()
				val size = managedList.size
				managedList.operator.insertAll(size, value, updatePolicy, cache)
			}
		}

	/**
	 * Stored in "time_zone_id". The empty default applies only while unmanaged, and managed reads
	 * follow the shared String path.
	 */
	var timeZoneId: String = ""
		get() {
			val reference = objectReference
			return if (reference == null) {
				field
			} else {
				val key = reference.metadata.getOrThrow("time_zone_id").key
				val pointer = reference.objectPointer
				val value = NativeValueHelper.newValue(pointer, "obj")
				val ptr = (pointer as LongPointerWrapper<*>).ptr
				val isNull = NativeValueHelper.readValueType(value, ptr, key.key, value) == ValueType.RLM_TYPE_NULL.nativeValue
				(if (isNull) null else value)?.string as String
			}
		}
		set(value) {
			val reference = objectReference
			if (reference == null) {
				field = value
			} else {
				reference.checkValid()
				val key = reference.propertyInfoOrThrow("time_zone_id").key
				val metadata = reference.metadata
				val primaryKeyId: PropertyKey? = metadata.primaryKeyProperty?.key
				if (primaryKeyId != null && key == primaryKeyId) {
					val primaryKeyProperty = metadata.get(primaryKeyId)!!
					throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'")
				}
				val allocator = ValueAllocator()
				val transport = allocator.stringTransport(value)
				val ptr = (reference.objectPointer as LongPointerWrapper<*>).ptr
				realmcJNI.realm_set_value(ptr, key.key, realm_value_t.getCPtr(transport), transport, false)
				allocator.free()
			}
		}

	/**
	 * All assignments below run while objectReference is still null, so they fill the backing
	 * fields only.
	 */
	constructor(
		uuid: String,
		url: String,
		accountName: String,
		type: PlaylistType,
		cloudSyncPreferences: RealmCloudSyncPreferences?,
		refreshPreferences: RealmRefreshPreferences?,
		expirationDate: Long,
		allowedOutputFormats: List<String>,
		epgSources: List<String>,
		timeZoneId: String,
		preferHls: Boolean,
	) : this() {
		this.uuid = uuid
		this.url = url
		this.accountName = accountName
		// Only the enum constant's name is kept, so renaming a PlaylistType constant changes what
		// new rows store.
		this.type = type.name
		this.cloudSyncPreferences = cloudSyncPreferences
		this.refreshPreferences = refreshPreferences
		this.expirationDate = expirationDate
		// The plain List is copied into a RealmList held in the backing field.
		this.allowedOutputFormats = RealmConversions.toRealmList(allowedOutputFormats)
		// Only epgSources is normalized here; allowedOutputFormats is stored as passed.
		this.epgSources = RealmConversions.toRealmList(CollectionUtils.normalize(epgSources))
		this.timeZoneId = timeZoneId
		// The parameter preferHls feeds the property isPreferHls, whose column is "prefer_hls".
		this.isPreferHls = preferHls
	}

	companion object : RealmObjectCompanion {

		override fun createSchema(): RealmClassImpl {
			val classKey = INVALID_CLASS_KEY.key
			// 11L is the property count and must equal the size of propertyArr and the number of
			// filled entries. "uuid" names the primary key column.
			val classInfo = ClassInfo("RealmPlaylist", "uuid", 11L, 0L, classKey, 0)
			@Suppress("MagicNumber")
			val propertyArr = arrayOfNulls<PropertyInfo>(11)
			@Suppress("MagicNumber")
			run {
				// uuid is the only entry whose sixth argument is true, which matches "uuid" being
				// named in ClassInfo and playlistPrimaryKey.
				propertyArr[0] = PropertyFactory.create("uuid", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false)
				propertyArr[1] = PropertyFactory.create("url", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
				propertyArr[2] = PropertyFactory.create("account_name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
				propertyArr[3] = PropertyFactory.create("type", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
				// The two object columns name their target class, while every other entry passes
				// null there. They are also the only entries with true as the fifth argument.
				propertyArr[4] = PropertyFactory.create("cloud_sync_preferences", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, RealmCloudSyncPreferences::class, true, false, false)
				propertyArr[5] = PropertyFactory.create("refresh_preferences", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, RealmRefreshPreferences::class, true, false, false)
				propertyArr[6] = PropertyFactory.create("expiration_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
				// A STRING element type with the LIST collection type describes a list of strings.
				// This entry and the next back allowedOutputFormats and epgSources.
				propertyArr[7] = PropertyFactory.create("allowed_output_formats", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_LIST, null, false, false, false)
				propertyArr[8] = PropertyFactory.create("epg_sources", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_LIST, null, false, false, false)
				propertyArr[9] = PropertyFactory.create("time_zone_id", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
				propertyArr[10] = PropertyFactory.create("prefer_hls", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false)
			}
			@Suppress("UNCHECKED_CAST")
			val propertyList = propertyArr.asList() as List<PropertyInfo>
			return RealmClassImpl(classInfo, propertyList)
		}

		/**
		 * Returns an unmanaged instance carrying the field defaults, with objectReference null.
		 */
		override fun createInstance(): RealmPlaylist {
			return RealmPlaylist()
		}
		override val className: String
			get() = playlistClassName
		override val kClass: KClass<*>
			get() = playlistClass
		override val primaryKey: KMutableProperty1<*, *>
			get() = playlistPrimaryKey
		override val fields: Map<String, KMutableProperty1<*, *>>
			get() = playlistFields
		override val classKind: RealmClassKind
			get() = playlistClassKind

		@JvmField
		val playlistClass: KClass<RealmPlaylist> = RealmPlaylist::class
		/**
		 * Must match the class name given to ClassInfo in createSchema().
		 */
		@JvmField
		val playlistClassName: String = "RealmPlaylist"
		/**
		 * Keys are column names, not Kotlin names. "prefer_hls" maps to isPreferHls and
		 * "account_name" to accountName, and each key matches a name in createSchema.
		 */
		@JvmField
		val playlistFields: Map<String, KMutableProperty1<RealmPlaylist, *>> = mapOf(
			"uuid" to RealmPlaylist::uuid,
			"url" to RealmPlaylist::url,
			"account_name" to RealmPlaylist::accountName,
			"type" to RealmPlaylist::type,
			"cloud_sync_preferences" to RealmPlaylist::cloudSyncPreferences,
			"refresh_preferences" to RealmPlaylist::refreshPreferences,
			"expiration_date" to RealmPlaylist::expirationDate,
			"allowed_output_formats" to RealmPlaylist::allowedOutputFormats,
			"epg_sources" to RealmPlaylist::epgSources,
			"time_zone_id" to RealmPlaylist::timeZoneId,
			"prefer_hls" to RealmPlaylist::isPreferHls,
		)
		/**
		 * The property reference for uuid. It must point at the column named as primary key in
		 * ClassInfo.
		 */
		@JvmField
		val playlistPrimaryKey: KMutableProperty1<RealmPlaylist, String> = RealmPlaylist::uuid
		/**
		 * The kind is STANDARD, not EMBEDDED. If this class were a list's element class, the
		 * accessor check above would choose REALM_OBJECT.
		 */
		@JvmField
		val playlistClassKind: RealmClassKind = RealmClassKind.STANDARD
	}
}
