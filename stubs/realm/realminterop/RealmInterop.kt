// Stands in for Realm's interop helpers (property keys, value transports, links), so the generated model code compiles.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package realminterop

import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.Link
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.Timestamp
import io.realm.kotlin.internal.interop.asLink
import io.realm.kotlin.internal.interop.realm_value_t

/** A property key; `matches` compares a key with it. */
class PropertyKeyId(val key: Long) {
    companion object {
        fun matches(key: Long, other: PropertyKeyId): Boolean = key == other.key
    }
}

/** Allocates the value transports of one write; free() releases them. */
class ValueAllocator {
    private val allocator = JvmMemTrackingAllocator()
    fun stringTransport(value: String): realm_value_t = allocator.stringTransport(value).value
    fun byteArrayTransport(value: ByteArray): realm_value_t = allocator.byteArrayTransport(value).value
    fun longTransport(value: Any?): realm_value_t = allocator.longTransport(value as Long?).value
    fun booleanTransport(value: Boolean?): realm_value_t = allocator.booleanTransport(value).value
    fun timestampTransport(value: Timestamp?): realm_value_t = allocator.timestampTransport(value).value
    fun floatTransport(value: Float?): realm_value_t = allocator.floatTransport(value).value
    fun doubleTransport(value: Double?): realm_value_t = allocator.doubleTransport(value).value
    fun nullTransport(): realm_value_t = allocator.nullTransport().value
    fun free() = allocator.free()
}

/** The transports an allocation scope holds, cleaned up after a write. */
class AllocationScope(capacity: Int) {
    val transports: MutableList<realm_value_t> = ArrayList(capacity)
}

/** The link a value holds. */
object RealmValues {
    fun asLink(value: realm_value_t): Link = value.asLink()
}

/** realm_value_t's static members, under the names the generated code calls them by. */
object RealmValueStatics {
    fun getCPtr(value: realm_value_t): Long = realm_value_t.getCPtr(value)
}

/** The native address behind a pointer (its getter is internal to the interop module, hence the Suppress). */
fun nativeAddress(pointer: NativePointer<*>): Long = (pointer as LongPointerWrapper<*>).ptr
