// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package schema

typealias PropertyInfos = realmproperties.PropertyFactory
