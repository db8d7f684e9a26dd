// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmtypes

typealias AnyValue = io.realm.kotlin.types.RealmAny
typealias EmbeddedRealmObject = io.realm.kotlin.types.EmbeddedRealmObject
typealias RealmObject2 = io.realm.kotlin.types.RealmObject
