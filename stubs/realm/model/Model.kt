// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package model

typealias PersistedObject = io.realm.kotlin.types.RealmObject
