// Stands in for Realm's internals so the generated model code compiles.
package textutils

object StringBuilderUtils {
    fun appendAndBuild(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
