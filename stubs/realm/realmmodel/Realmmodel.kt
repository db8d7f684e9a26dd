// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmmodel

typealias RealmObject2 = io.realm.kotlin.types.RealmObject
typealias StoredObject = io.realm.kotlin.types.RealmObject
