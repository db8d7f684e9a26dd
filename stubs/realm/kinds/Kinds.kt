// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package kinds

typealias ObjectKind = io.realm.kotlin.schema.RealmClassKind
