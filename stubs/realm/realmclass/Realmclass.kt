// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmclass

typealias RealmClassImpl = io.realm.kotlin.internal.schema.RealmClassImpl
typealias UpdatePolicy = io.realm.kotlin.schema.RealmClassKind
