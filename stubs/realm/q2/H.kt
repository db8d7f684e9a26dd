// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package q2

import ie.w1_2
import io.realm.kotlin.internal.interop.PropertyInfo
import kotlin.reflect.KClass
import companions.companionObjectOf

/** d1: the companion of a model class, or null; H0: an array as a list. */
object h_2 {
    fun d1(clazz: KClass<*>): w1_2? = companionObjectOf(clazz) as? w1_2
    fun H0(properties: Array<PropertyInfo>): List<PropertyInfo> = properties.toList()
}
