// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package ic

import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmSet

/** realmSetOf */
object z_2 {
    fun <T> Y(vararg elements: T): RealmSet<T> = realmSetOf(*elements)
}
