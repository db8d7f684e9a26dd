/*
 * Builds content keys from a playlist id and a serializable id.
 */
package keys

import java.io.Serializable

object KeyFactory {
    fun of(playlist: String, id: Serializable): ContentKey = ContentKey(playlist, id)
}
