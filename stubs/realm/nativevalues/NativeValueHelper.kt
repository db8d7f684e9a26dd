// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package nativevalues

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValueStatics
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

/** Allocates a value and reads a property of a native object into it, returning the value's type. */
object NativeValueHelper {
    fun allocateValue(objectPointer: NativePointer<*>, name: String): realm_value_t = realm_value_t()
    fun newValue(objectPointer: NativePointer<*>, name: String): realm_value_t = realm_value_t()
    fun createValue(objectPointer: NativePointer<*>, name: String): realm_value_t = realm_value_t()
    fun e(objectPointer: NativePointer<*>, name: String): realm_value_t = realm_value_t()

    fun readValueType(value: realm_value_t, objectPointer: Long, key: Long, holder: realm_value_t): Int {
        realmcJNI.realm_get_value(objectPointer, key, RealmValueStatics.getCPtr(value), holder)
        return value.type
    }
    fun readType(value: realm_value_t, objectPointer: Long, key: Long, holder: realm_value_t) = readValueType(value, objectPointer, key, holder)
    fun readType(value: realm_value_t, objectPointer: Long, key: PropertyKey, holder: realm_value_t) = readValueType(value, objectPointer, key.key, holder)
    fun getValueType(value: realm_value_t, objectPointer: Long, key: Long, holder: realm_value_t) = readValueType(value, objectPointer, key, holder)
    fun loadValueType(value: realm_value_t, objectPointer: Long, key: Long, holder: realm_value_t) = readValueType(value, objectPointer, key, holder)
    fun c(value: realm_value_t, objectPointer: Long, key: Long, holder: realm_value_t) = readValueType(value, objectPointer, key, holder)
}
