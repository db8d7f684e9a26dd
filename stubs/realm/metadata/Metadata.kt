// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package metadata

import io.realm.kotlin.internal.schema.RealmClassImpl

typealias ClassSchema = RealmClassImpl

/** A class's schema metadata, keyed by plain Long property keys; the R8 names are b, f, a and g. */
interface ClassMetadata {
    val primaryKeyProperty: PropertyMetadata?
    fun getOrThrow(name: String): PropertyMetadata
    fun property(name: String): PropertyMetadata
    operator fun get(key: Long): PropertyMetadata?
    fun getProperty(key: Long): PropertyMetadata?
    fun findProperty(key: Long): PropertyMetadata?
    fun propertyByKey(key: Long): PropertyMetadata?
    fun getByKey(key: Long): PropertyMetadata?
    fun b(name: String): PropertyMetadata
    val f: PropertyMetadata?
    fun a(key: Long): PropertyMetadata?
    val g: Boolean
}

/** A property's metadata; the R8 names are c (key), b (name) and h (link target). */
interface PropertyMetadata {
    val key: Long
    val name: String
    val c: Long
    val b: String
    val h: String
}
