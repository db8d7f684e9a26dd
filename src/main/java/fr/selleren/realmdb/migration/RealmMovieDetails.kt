package fr.selleren.realmdb.migration

import ie.a2_2
import ie.w1_2
import ie.z1_2

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.a_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.s
import io.realm.kotlin.internal.interop.y_2

import oe.d_2

import r1.NativeValueHelper

import ve.c_2

import we.j_2

/**
 * Instances start unmanaged and stay so until s() gives them a reference. Every property then
 * switches to native reads and writes.
 */
open class RealmMovieDetails : j_2, z1_2 {
    // Reads from the managed object when attached to a realm, otherwise from the local field.
    var movieId: Long = 0
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("movie_id").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            // If the stored value is null, storedValue stays null and the !! below throws
            // NullPointerException instead of returning 0.
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                nativeValue
            }
            return storedValue!!.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                // Unmanaged: only the backing field changes, and the native side is never touched.
                field = value
            } else {
                val boxedValue: Any = value
                reference.a()
                val key = reference.b("movie_id").c
                val metadata = reference.g
                val primaryKeyMetadata = metadata.f
                val primaryKey = if (primaryKeyMetadata != null) s(primaryKeyMetadata.c) else null
                // The primary key of a managed object cannot be changed.
                if (primaryKey != null && s.a(key, primaryKey)) {
                    // Reached when the property being set is the class's primary key. g() passes
                    // "movie_id" as that key, so this check runs before any native value is
                    // allocated.
                    val primaryKeyProperty = metadata.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                val allocator = n_2()
                val pointer = reference.e
                if (boxedValue is String) {
                    val nativeValue = allocator.k(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                } else if (boxedValue is ByteArray) {
                    val nativeValue = allocator.c(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                } else {
                    val nativeValue = allocator.h(boxedValue)
                    val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                    realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                }
                allocator.g()
            }
        }

    var downloadDate: Long = 0L
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("download_date").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue!!.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("download_date").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.h(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var backdrop: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("backdrop").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("backdrop").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var cover: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("cover").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("cover").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var logo: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("logo").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("logo").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var rating: Double? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("rating").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.dnum
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("rating").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.e(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var releaseDateEpochMilliseconds: Long? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("release_date_epoch_milliseconds").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("release_date_epoch_milliseconds").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.h(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var durationInMilliseconds: Long? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("duration_in_milliseconds").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("duration_in_milliseconds").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.h(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var longDescription: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("long_description").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("long_description").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var shortDescription: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("short_description").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("short_description").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var casting: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("casting").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("casting").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var directors: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("directors").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("directors").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var genres: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("genres").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("genres").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var trailer: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("trailer").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("trailer").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var badMetaData: Boolean? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("badMetaData").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.k()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("badMetaData").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.b(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var lastMetaDataFetch: Long? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("lastMetaDataFetch").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("lastMetaDataFetch").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.h(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var tmdbId: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("tmdbId").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("tmdbId").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var name: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("name").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("name").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var xcWidth: Long? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("xc_width").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("xc_width").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.h(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var xcHeight: Long? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("xc_height").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.f()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("xc_height").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.h(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var xcFrameRate: Float? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("xc_frameRate").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.e()
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("xc_frameRate").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = allocator.f(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var xcAspectRatio: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("xc_aspectRatio").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("xc_aspectRatio").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    var xcCodec: String? = null
        get() {
            val reference = realmReference ?: return field
            val key = reference.g.b("xc_codec").c
            val pointer = reference.e
            val nativeValue = NativeValueHelper.allocateValue(pointer, "obj")
            val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
            val storedValue = if (NativeValueHelper.readValueType(nativeValue, ptr, key, nativeValue) == ValueType.RLM_TYPE_NULL.nativeValue) null else nativeValue
            return storedValue?.string
        }
        set(value) {
            val reference = realmReference
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val key = reference.b("xc_codec").c
                val allocator = n_2()
                val pointer = reference.e
                val nativeValue = if (value == null) allocator.i() else allocator.k(value)
                val ptr = (pointer as LongPointerWrapper<*>).`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(ptr, key, realm_value_t.b(nativeValue), nativeValue, false)
                allocator.g()
            }
        }

    companion object : w1_2 {
        val CLASS_REF = RealmMovieDetails::class
        val CLASS_NAME: String = "RealmMovieDetails"
        /**
         * Each key is spelled exactly as its name in g(), including the camelCase ones
         * (badMetaData, tmdbId, xc_frameRate). Renaming one side alone leaves the two lists out of
         * step.
         */
        val PROPERTY_MAP = mapOf(
            Pair("movie_id", RealmMovieDetails::movieId),
            Pair("download_date", RealmMovieDetails::downloadDate),
            Pair("backdrop", RealmMovieDetails::backdrop),
            Pair("cover", RealmMovieDetails::cover),
            Pair("logo", RealmMovieDetails::logo),
            Pair("rating", RealmMovieDetails::rating),
            Pair("release_date_epoch_milliseconds", RealmMovieDetails::releaseDateEpochMilliseconds),
            Pair("duration_in_milliseconds", RealmMovieDetails::durationInMilliseconds),
            Pair("long_description", RealmMovieDetails::longDescription),
            Pair("short_description", RealmMovieDetails::shortDescription),
            Pair("casting", RealmMovieDetails::casting),
            Pair("directors", RealmMovieDetails::directors),
            Pair("genres", RealmMovieDetails::genres),
            Pair("trailer", RealmMovieDetails::trailer),
            Pair("badMetaData", RealmMovieDetails::badMetaData),
            Pair("lastMetaDataFetch", RealmMovieDetails::lastMetaDataFetch),
            Pair("tmdbId", RealmMovieDetails::tmdbId),
            Pair("name", RealmMovieDetails::name),
            Pair("xc_width", RealmMovieDetails::xcWidth),
            Pair("xc_height", RealmMovieDetails::xcHeight),
            Pair("xc_frameRate", RealmMovieDetails::xcFrameRate),
            Pair("xc_aspectRatio", RealmMovieDetails::xcAspectRatio),
            Pair("xc_codec", RealmMovieDetails::xcCodec)
        )

        /**
         * Points at movieId, the property whose column "movie_id" is passed to a_2 as the primary
         * key name.
         */
        val SCHEMA_INFO = RealmMovieDetails::movieId
        val POLICY: c_2 = c_2.STANDARD

        override fun g(): d_2 {
            val classKey = y_2.c()
            // 23 equals the number of entries in the properties list below.
            val classInfo = a_2(CLASS_NAME, "movie_id", 23L, 0L, classKey, 0)
            // The fifth argument is false exactly where the Kotlin property is non-null (movie_id,
            // download_date) and true for every nullable one. movie_id alone has true in the
            // sixth, matching the key name given to a_2.
            val properties = listOf(
                ua.n_2.M("movie_id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                ua.n_2.M("download_date", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                ua.n_2.M("backdrop", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("cover", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("logo", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("rating", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("release_date_epoch_milliseconds", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("duration_in_milliseconds", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("long_description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("short_description", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("casting", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("directors", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("genres", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("trailer", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("badMetaData", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("lastMetaDataFetch", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("tmdbId", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("name", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("xc_width", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("xc_height", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("xc_frameRate", PropertyType.RLM_PROPERTY_TYPE_FLOAT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("xc_aspectRatio", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                ua.n_2.M("xc_codec", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false)
            )

            return d_2(classInfo, properties)
        }

        override fun b(): Any {
            // The new instance has no realmReference, so its accessors work on backing fields
            // until s() is called.
            return RealmMovieDetails()
        }

        override fun a(): String = CLASS_NAME

        override fun c() = CLASS_REF

        override fun e() = PROPERTY_MAP

        override fun d() = SCHEMA_INFO

        override fun f(): c_2 = POLICY
    }

    var realmReference: a2_2<*>? = null

    /**
     * Passing null makes every property fall back to its backing field. Those fields keep whatever
     * they held before attaching, because writes made while attached never reach them.
     */
    final override fun s(realmReference: a2_2<*>?) {
        this.realmReference = realmReference
    }

    final override fun v(): a2_2<*>? = realmReference
}
