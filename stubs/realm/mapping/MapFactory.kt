// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package mapping

import pairs.KeyValuePair

object MapFactory {
    fun mapOfPairs(vararg pairs: KeyValuePair): Map<String, Any> = mapOf(*pairs)
}
