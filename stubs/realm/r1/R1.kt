// Stands in for Realm's internals (under their obfuscated names) so the generated model code compiles.
package r1

typealias x_2 = nativevalues.NativeValueHelper
typealias NativeValueHelper = nativevalues.NativeValueHelper
