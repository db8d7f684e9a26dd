// Stands in for Realm interop calls the table models make by package-level names, so they compile.
package fr.selleren.realmdb.tables

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.ClassKey
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import realminterop.RealmValueStatics
import realminterop.nativeAddress

/** realm_value_t's static members; as a qualifier only, types still name the class. */
val realm_value_t = RealmValueStatics

/** ClassInfo with its class key given as a plain Long. */
fun ClassInfo(name: String, primaryKey: String, numProperties: Long, numComputedProperties: Long, key: Long, flags: Int): ClassInfo =
    ClassInfo(name, primaryKey, numProperties, numComputedProperties, ClassKey(key), flags)

val LongPointerWrapper<*>.ptr: Long get() = nativeAddress(this)
