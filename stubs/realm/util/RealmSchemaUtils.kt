// Stands in for Realm's lookup of a mediated companion, so the generated model code compiles.
package util

import companions.companionObjectOf
import kotlin.reflect.KClass
import realmobject.RealmObjectCompanion

object RealmSchemaUtils {
    fun findCompanion(clazz: KClass<*>): RealmObjectCompanion? = companionObjectOf(clazz) as? RealmObjectCompanion
}
