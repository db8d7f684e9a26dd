// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package cf

import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.types.RealmDictionary

/** realmDictionaryOf */
object f_2 {
    fun <V> P0(): RealmDictionary<V> = realmDictionaryOf()
}
