// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmupdate

typealias ChangeScope = io.realm.kotlin.UpdatePolicy
