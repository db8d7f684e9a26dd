// Stands in for Realm's lookup of a mediated companion, so the generated model code compiles.
package companions

import kotlin.reflect.KClass
import realmobject.RealmObjectCompanion

object RealmSchemaUtils {
    fun findCompanion(clazz: KClass<*>): RealmObjectCompanion? = companionObjectOf(clazz) as? RealmObjectCompanion
}
