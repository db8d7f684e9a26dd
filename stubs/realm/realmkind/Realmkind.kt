// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmkind

typealias ClassKind = io.realm.kotlin.schema.RealmClassKind
typealias ModelKind = io.realm.kotlin.schema.RealmClassKind
