// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmvalue

typealias NativeValueHelper = nativevalues.NativeValueHelper
typealias RealmValues = nativevalues.NativeValueHelper
