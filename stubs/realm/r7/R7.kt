// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package r7

typealias a_2 = conversions.RealmConversions
typealias LinkConverter = conversions.RealmConversions
