// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package ve

typealias c_2 = io.realm.kotlin.schema.RealmClassKind
typealias UpdatePolicy = io.realm.kotlin.schema.RealmClassKind
