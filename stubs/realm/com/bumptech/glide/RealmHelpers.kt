// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package com.bumptech.glide

import conversions.engineNotRun
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.PropertyMetadata
import ie.r0_2
import ie.w0_2
import kotlin.reflect.KClass
import objects.CollectionOperatorType
import objects.ManagedRealmList
import realminternal.RealmObjectReference

/** A managed object's collections and values: r list, u set, n dictionary, g assign, D set a value. */
object f_2 {
    fun <E : Any> r(reference: RealmObjectReference<*>, property: metadata.PropertyMetadata, elementClass: KClass<E>, operatorType: CollectionOperatorType): ManagedRealmList<E> = engineNotRun()
    // Those models pass an untyped element class; the list's type comes from where it is used.
    fun <E> r(reference: realm.ObjectReference, property: metadata.PropertyMetadata, elementClass: KClass<*>, operatorType: CollectionOperatorType): ManagedRealmList<E> = engineNotRun()
    fun <E : Any> r(reference: objects.RealmObjectReference<*>, property: PropertyMetadata, elementClass: KClass<E>, operatorType: CollectionOperatorType): ManagedRealmList<E> = engineNotRun()
    fun <E : Any> u(reference: RealmObjectReference<*>, property: metadata.PropertyMetadata, elementClass: KClass<E>, operatorType: CollectionOperatorType): w0_2<E> = engineNotRun()
    fun <V : Any> n(reference: RealmObjectReference<*>, property: metadata.PropertyMetadata, valueClass: KClass<V>, operatorType: CollectionOperatorType): r0_2<V> = engineNotRun()
    fun g(target: Any, source: Any, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>): Unit = engineNotRun()
    fun D(reference: RealmObjectReference<*>, key: Long, transport: realm_value_t): Unit = engineNotRun()
    fun D(reference: objects.RealmObjectReference<*>, key: PropertyKey, transport: realm_value_t): Unit = engineNotRun()
}
