// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package mapping

object MapFactory {
    fun mapOfPairs(vararg pairs: Pair<String, Any>): Map<String, Any> = mapOf(*pairs)
}
