// Stands in for Realm's lookup of a model class's companion, so the generated model code compiles.
package companions

import kotlin.reflect.KClass
import realminternal.RealmObjectCompanion
import realmobject.ModelCompanion

/** The companion object of a class, or null when it has none. */
fun companionObjectOf(clazz: KClass<*>): Any? = clazz.java.fields.firstOrNull { it.name == "Companion" }?.get(null)

/** The companion of a model class, or null for any other class. */
fun companionOrNull(clazz: KClass<*>): ModelCompanion? = companionObjectOf(clazz) as? ModelCompanion

object CompanionLookup {
    fun companionOrNull(clazz: KClass<*>): RealmObjectCompanion? = companionObjectOf(clazz) as? RealmObjectCompanion
}
