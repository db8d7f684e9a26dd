// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package oe

typealias d_2 = io.realm.kotlin.internal.schema.RealmClassImpl
typealias ObjectSchema = io.realm.kotlin.internal.schema.RealmClassImpl
