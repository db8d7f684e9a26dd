// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package ge

typealias e_2 = io.realm.kotlin.UpdatePolicy
