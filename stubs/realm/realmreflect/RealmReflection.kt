// Stands in for Realm's internals so the generated model code compiles.
package realmreflect

import kotlin.reflect.KClass
import companions.companionObjectOf
import realmobjects.RealmObjectCompanion

object RealmReflection {
    fun companionOrNull(clazz: KClass<*>): RealmObjectCompanion? = companionObjectOf(clazz) as? RealmObjectCompanion
}
