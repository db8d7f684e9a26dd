// Stands in for Realm's conversions of links, embedded objects and lists, so the generated model code compiles.
package conversions

import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.internal.interop.Link
import io.realm.kotlin.internal.interop.RealmObjectPointer
import io.realm.kotlin.types.RealmList
import kotlin.reflect.KClass
import realminternal.RealmReference

/** Turns links and embedded-object pointers into model objects, and lists into RealmLists. */
object RealmConversions {
    fun <T> toRealmList(list: List<T>): RealmList<T> = list.toRealmList()

    /**
     * Both always throw, where Realm returns the linked or embedded object as a managed model.
     */
    fun toRealmObject(link: Link, clazz: KClass<*>, mediator: Any, owner: RealmReference): Any? = engineNotRun()
    fun toEmbeddedRealmObject(pointer: RealmObjectPointer, clazz: KClass<*>, mediator: Any, owner: RealmReference): Any = engineNotRun()
}

/** Managed objects need Realm's engine, which this app does not run. */
fun engineNotRun(): Nothing = throw UnsupportedOperationException("Realm's engine is not run: model objects stay unmanaged")
