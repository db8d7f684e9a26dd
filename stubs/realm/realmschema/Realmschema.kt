// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmschema

typealias ClassKind = io.realm.kotlin.schema.RealmClassKind
typealias ObjectSchema = io.realm.kotlin.internal.schema.RealmClassImpl
typealias PropertyInfos = realmproperties.PropertyFactory
typealias RealmClassKind = io.realm.kotlin.schema.RealmClassKind
typealias UpdatePolicy = io.realm.kotlin.schema.RealmClassKind
