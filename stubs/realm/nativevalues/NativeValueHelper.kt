// Stands in for Realm's reads of a native object's property values, so the generated model code compiles.
package nativevalues

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import realminterop.RealmValueStatics
import realminterop.nativeAddress

/** Reads a property of a native object into a value; readValueType returns the value's type. */
object NativeValueHelper {
    /**
     * Ignores both arguments and reads nothing: the value comes back empty, where Realm's read
     * holds the property's value.
     */
    fun newValue(objectPointer: NativePointer<*>, name: String): realm_value_t = realm_value_t()

    fun readValue(objectPointer: NativePointer<*>, key: Long): realm_value_t =
        realm_value_t().also { realmcJNI.realm_get_value(nativeAddress(objectPointer), key, RealmValueStatics.getCPtr(it), it) }
    fun readValue(objectPointer: NativePointer<*>, key: PropertyKey): realm_value_t = readValue(objectPointer, key.key)

    fun readValueType(value: realm_value_t, objectPointer: Long, key: Long, holder: realm_value_t): Int {
        realmcJNI.realm_get_value(objectPointer, key, RealmValueStatics.getCPtr(value), holder)
        return value.type
    }
    fun readValueType(value: realm_value_t, objectPointer: Long, key: PropertyKey, holder: realm_value_t) = readValueType(value, objectPointer, key.key, holder)
}
