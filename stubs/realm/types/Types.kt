// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package types

typealias ClassKind = io.realm.kotlin.schema.RealmClassKind
typealias RealmAny = io.realm.kotlin.types.RealmAny
typealias RealmList<E> = io.realm.kotlin.types.RealmList<E>
typealias RealmObject = io.realm.kotlin.types.RealmObject
typealias RealmObject2 = io.realm.kotlin.types.RealmObject
