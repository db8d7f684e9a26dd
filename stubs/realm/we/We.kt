// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package we

typealias j_2 = io.realm.kotlin.types.RealmObject
typealias RealmObject2 = io.realm.kotlin.types.RealmObject
typealias e_2 = io.realm.kotlin.types.RealmAny
typealias h_2<E> = io.realm.kotlin.types.RealmList<E>
typealias k_2<E> = io.realm.kotlin.types.RealmSet<E>
typealias f_2<V> = io.realm.kotlin.types.RealmDictionary<V>
