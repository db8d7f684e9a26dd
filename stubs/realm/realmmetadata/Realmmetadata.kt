// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmmetadata

typealias ClassSchema = io.realm.kotlin.internal.schema.RealmClassImpl
typealias ObjectSchema = io.realm.kotlin.internal.schema.RealmClassImpl
