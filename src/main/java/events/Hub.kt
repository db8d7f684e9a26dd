/*
 * Looks TaskManager up in the DI container on every call and casts it; a binding to anything but
 * TaskManagerImpl makes the cast throw.
 */
package events

import app.injection
import fr.selleren.work.TaskManager
import fr.selleren.work.TaskManagerImpl
import org.kodein.di.direct
import org.kodein.di.instance

/** The app's event hub: the events of its one TaskManagerImpl, where the workers post their updates. */
object Hub {
    fun instance(): TaskManagerImpl = injection.direct.instance<TaskManager>() as TaskManagerImpl
}
