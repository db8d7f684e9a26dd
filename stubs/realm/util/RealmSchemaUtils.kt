// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package util

import io.realm.kotlin.internal.interop.PropertyInfo
import kotlin.reflect.KClass
import companions.companionObjectOf
import realm.RealmObjectCompanion

object RealmSchemaUtils {
    fun findCompanion(clazz: KClass<*>): RealmObjectCompanion? = companionObjectOf(clazz) as? RealmObjectCompanion
    fun toList(vararg properties: PropertyInfo): List<PropertyInfo> = properties.toList()
}
