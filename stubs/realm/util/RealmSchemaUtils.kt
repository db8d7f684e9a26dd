// Stands in for Realm's internals so the generated model code compiles.
package util

import companions.companionObjectOf
import kotlin.reflect.KClass
import realmobject.RealmObjectCompanion

object RealmSchemaUtils {
    fun findCompanion(clazz: KClass<*>): RealmObjectCompanion? = companionObjectOf(clazz) as? RealmObjectCompanion
}
