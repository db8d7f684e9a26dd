// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package realmvalues

typealias NativeValueHelper = nativevalues.NativeValueHelper
typealias RealmValueReader = nativevalues.NativeValueHelper
typealias RealmValues = nativevalues.NativeValueHelper
