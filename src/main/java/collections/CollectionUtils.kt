/*
 * e.g. [" a", "b ", "", "a"] becomes ["a", "b"]: entries are trimmed, empties dropped and only
 * first copies kept.
 */
package collections

object CollectionUtils {
    /** The entries trimmed, without blanks or repeats, in their first order. */
    fun normalize(list: List<String>): List<String> = list.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
}
