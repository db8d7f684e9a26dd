/*
 * Jobs of ChannelEpgDialog linked through its epgEvents and programmesByDay flows.
 * RequestChannelEpg emits the channel, LoadChannelEpg groups that channel's programmes by local
 * day, SelectToday and ShowSelectedDay choose and show one day, and ReloadEpgAfterRefresh re-emits
 * the last channel once a guide task is done. The reload finds its channel only in epgEvents'
 * replay cache.
 */
package fr.selleren.atv.scenes.live.fragments.channel_details

import events.Hub
import keys.ContentKey
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import kotlinx.datetime.toJavaInstant
import tasks.EpgTask
import tasks.TaskState
import tasks.TaskUpdate

/** Resolves the channel [id] names and asks for its guide. */
class RequestChannelEpg(private val dialog: ChannelEpgDialog, private val id: ContentKey) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A channel that fails to resolve emits nothing, so the guide stays empty.
        dialog.channelResolver.getChannel(id).onSuccess { dialog.epgEvents.emit(it) }
    }
}

/** Loads the asked channel's programmes, by day. */
class LoadChannelEpg(private val dialog: ChannelEpgDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.epgEvents.collectLatest { channel ->
            val programmes = dialog.epgResolver.getEpg(channel).getOrDefault(emptyList())
            // Days follow the device time zone, so a programme starting at 23:30 UTC falls on the
            // next day in UTC+1. groupBy keeps the order in which days first appear.
            dialog.programmesByDay.value = programmes.groupBy { it.start.toJavaInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
        }
    }
}

/** Opens the guide at today when it has today, else at its first day. */
class SelectToday(private val dialog: ChannelEpgDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // indexOf gives -1 when today has no programmes, which is raised to 0, the first day; with
        // no days at all the rows come out empty.
        dialog.programmesByDay.collect { days -> dialog.selectedIndex.value = days.keys.indexOf(LocalDate.now()).coerceAtLeast(0) }
    }
}

/** Shows the selected day: its date, then its programmes. */
class ShowSelectedDay(private val dialog: ChannelEpgDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(dialog.programmesByDay, dialog.selectedIndex) { days, index ->
            days.entries.elementAtOrNull(index)?.let { (day, programmes) -> listOf(dialog.dateFormatter.format(day)) + programmes }.orEmpty()
        }.collect { rows -> withContext(Dispatchers.Main) { dialog.rowsAdapter.setItems(rows, null) } }
    }
}

/** Loads the guide again when an EPG refresh has finished. */
class ReloadEpgAfterRefresh(private val dialog: ChannelEpgDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every app event passes through here, but only a finished EpgTask update counts, and only
        // after a channel has been emitted.
        Hub.instance().events.collect { update ->
            val channel = dialog.epgEvents.replayCache.lastOrNull()
            if (update is TaskUpdate && update.state == TaskState.Done && update.task is EpgTask && channel != null) {
                dialog.epgEvents.emit(channel)
            }
        }
    }
}
