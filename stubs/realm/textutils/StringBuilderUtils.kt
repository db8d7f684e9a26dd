// Stands in for the string building the generated primary-key error messages call, so they compile.
package textutils

object StringBuilderUtils {
    fun appendAndBuild(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
