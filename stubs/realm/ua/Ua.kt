// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package ua

typealias n_2 = realmproperties.PropertyFactory
typealias PropertyFactory = realmproperties.PropertyFactory
