package tasks

import java.util.UUID
import kotlinx.datetime.Instant
import model.EpgSource

/** How far the refresh of one kind of content got. */
enum class SyncState { Pending, Running, Done, Failed }

/** The state a running task reports on the event hub. */
enum class TaskState { Running, Done, Failed }

/** What a worker posts on the event hub: its work id, its state and its task (an [EpgTask] or a playlist). */
data class TaskUpdate(val id: UUID, val state: TaskState, val task: Any)

/** One sync of an EPG source; [finishedAt] is stamped once it succeeded. */
data class EpgTask(val source: EpgSource, val finishedAt: Instant? = null)
