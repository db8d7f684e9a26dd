// Stands in for Realm's class and property metadata, so the generated model code compiles.
package metadata

/** A class's schema metadata, keyed by plain Long property keys. */
interface ClassMetadata {
    val primaryKeyProperty: PropertyMetadata?
    val isEmbeddedRealmObject: Boolean
    fun getOrThrow(name: String): PropertyMetadata
    operator fun get(key: Long): PropertyMetadata?
}

/** A property's metadata: its key, name and the class a link points to. */
interface PropertyMetadata {
    val key: Long
    val name: String
    val linkTarget: String
}
