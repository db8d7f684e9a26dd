/*
 * Jobs run on Dispatchers.Default, as no dispatcher is set, and the SupervisorJob stops one
 * failure from cancelling the rest.
 */
package base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Work that outlives the screen that starts it, such as a save when a dialog closes. */
object AppScope {
    val scope = CoroutineScope(SupervisorJob())
}
