// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.realm.kotlin.internal.interop

/** A property key; `s.a` compares a key with it. */
class s(val a: Long) {
    companion object {
        fun a(key: Long, other: s): Boolean = key == other.a
    }
}

/** Allocates the value transports of one write; g() frees them. */
class n_2 {
    private val allocator = JvmMemTrackingAllocator()
    fun k(value: String): realm_value_t = allocator.stringTransport(value).value
    fun c(value: ByteArray): realm_value_t = allocator.byteArrayTransport(value).value
    fun h(value: Any?): realm_value_t = allocator.longTransport(value as Long?).value
    fun b(value: Boolean?): realm_value_t = allocator.booleanTransport(value).value
    fun l(value: Timestamp?): realm_value_t = allocator.timestampTransport(value).value
    fun f(value: Float?): realm_value_t = allocator.floatTransport(value).value
    fun e(value: Double?): realm_value_t = allocator.doubleTransport(value).value
    fun i(): realm_value_t = allocator.nullTransport().value
    fun g() = allocator.free()
}

/** The transports an allocation scope holds, cleaned up after a write. */
class m_2(capacity: Int) {
    val a: MutableList<realm_value_t> = ArrayList(capacity)
}

/** Read as a statement before each native call; it holds nothing. */
object o0_2 {
    val a = Unit
}

/** c: the class key of a class not yet in a realm; a: the link a value holds. */
object y_2 {
    fun c(): Long = INVALID_CLASS_KEY.key
    fun a(value: realm_value_t): Link = value.asLink()
}

/** Reads a property of a native object. */
object x_2 {
    fun h(objectPointer: NativePointer<*>, key: Long): realm_value_t =
        realm_value_t().also { realmcJNI.realm_get_value(nativeAddress(objectPointer), key, realm_value_t.getCPtr(it), it) }
    fun h(objectPointer: NativePointer<*>, key: PropertyKey): realm_value_t = h(objectPointer, key.key)
}

/** realm_value_t's static members, under the names the generated code calls them by. */
object RealmValueStatics {
    fun b(value: realm_value_t): Long = realm_value_t.getCPtr(value)
    fun getCPtr(value: realm_value_t): Long = realm_value_t.getCPtr(value)
}

/** The native address behind a pointer (its getter is internal to the interop module, hence the Suppress). */
fun nativeAddress(pointer: NativePointer<*>): Long = (pointer as LongPointerWrapper<*>).ptr
