// Stands in for Realm's RealmObjectHelper (managed collections, assignment, value writes), so the generated model code compiles.
package realminternal

import conversions.engineNotRun
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.PropertyMetadata
import kotlin.reflect.KClass
import objects.CollectionOperatorType
import objects.ManagedRealmDictionary
import objects.ManagedRealmList
import objects.ManagedRealmSet

/** A managed object's collections and values: its lists, sets and dictionaries, assigning an object, setting a value. */
object RealmObjectHelper {
    /**
     * Every member throws, unlike Realm's RealmObjectHelper, which returns the managed collection,
     * assigns the object or writes the value.
     */
    fun <E : Any> getListByKey(reference: RealmObjectReference<*>, property: metadata.PropertyMetadata, elementClass: KClass<E>, operatorType: CollectionOperatorType): ManagedRealmList<E> = engineNotRun()
    // Those models pass an untyped element class; the list's type comes from where it is used.
    fun <E> getListByKey(reference: realm.ObjectReference, property: metadata.PropertyMetadata, elementClass: KClass<*>, operatorType: CollectionOperatorType): ManagedRealmList<E> = engineNotRun()
    fun <E : Any> getListByKey(reference: objects.RealmObjectReference<*>, property: PropertyMetadata, elementClass: KClass<E>, operatorType: CollectionOperatorType): ManagedRealmList<E> = engineNotRun()
    fun <E : Any> getSetByKey(reference: RealmObjectReference<*>, property: metadata.PropertyMetadata, elementClass: KClass<E>, operatorType: CollectionOperatorType): ManagedRealmSet<E> = engineNotRun()
    fun <V : Any> getDictionaryByKey(reference: RealmObjectReference<*>, property: metadata.PropertyMetadata, valueClass: KClass<V>, operatorType: CollectionOperatorType): ManagedRealmDictionary<V> = engineNotRun()
    fun assign(target: Any, source: Any, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>): Unit = engineNotRun()
    fun setValueTransportByKey(reference: RealmObjectReference<*>, key: Long, transport: realm_value_t): Unit = engineNotRun()
    fun setValueTransportByKey(reference: objects.RealmObjectReference<*>, key: PropertyKey, transport: realm_value_t): Unit = engineNotRun()
}
