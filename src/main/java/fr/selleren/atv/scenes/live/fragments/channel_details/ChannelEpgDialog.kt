/*
 * Shows one channel's programme guide a day at a time, and lets a programme that has already begun
 * start a replay on the live screen. The channel key comes from the arguments under channel_id,
 * and five jobs are then launched on the default dispatcher, each given this dialog. Choosing a
 * programme goes through the activity-scoped LiveTvViewModel. Leaving the grid sideways moves
 * selectedIndex between days.
 */
package fr.selleren.atv.scenes.live.fragments.channel_details

import android.os.Build
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding

import app.injection

import channeldetails.EpgProgramPresenter

import com.sbelite.nexflixv3.R

import databinding.ChannelEpgDialogBinding

import keys.ContentKey as Identifier

import fr.selleren.atv.scenes.live.LiveTvViewModel
import fr.selleren.atv.ui.views.VerticalGrid
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.EpgResolver

import java.io.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

import models.Channel
import models.Epg

import org.kodein.di.instance

import ui.BindingDialog
import ui.DialogStyle

class ChannelEpgDialog : BindingDialog(ChannelEpgDialogBinding::inflate) {
    private val style = DialogStyle(dialogSpec.id, false)
    /**
     * New collectors get the last channel replayed to them, and emitters never suspend. With one
     * extra buffer slot, an older pending channel is dropped in favour of a newer one.
     */
    internal val epgEvents = MutableSharedFlow<Channel>(1, 1, BufferOverflow.DROP_OLDEST)

    /** The channel's programmes by day. */
    internal val programmesByDay = MutableStateFlow<Map<LocalDate, List<Epg>>>(emptyMap())

    internal val rowsAdapter = ArrayObjectAdapter()

    val channelResolver: ChannelResolver by injection.di.instance()

    val epgResolver: EpgResolver by injection.di.instance()

    private val liveTvViewModel: LiveTvViewModel by activityViewModels()

    /**
     * This indexes the days in programmesByDay, and the grid's exit listener keeps it between 0
     * and the last day.
     */
    internal val selectedIndex = MutableStateFlow(0)

    /**
     * The pattern gives the full weekday name, a two-digit day of the month and the full month
     * name, in the default locale.
     */
    internal val dateFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")

    override suspend fun launchRestartableJobs(scope: CoroutineScope) {
        val bundle = requireArguments()
        // On API 33 and above the typed getSerializable overload is used, and older versions cast
        // the untyped result.
        val serializable: Serializable? = if (!bundle.containsKey("channel_id")) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("channel_id", Identifier::class.java)
        } else {
            bundle.getSerializable("channel_id") as Identifier
        }
        // Without a channel key, none of the jobs are launched.
        val id = serializable as Identifier? ?: return

        val dispatcher = Dispatchers.Default
        scope.launch(dispatcher, block = RequestChannelEpg(this, id))
        scope.launch(dispatcher, block = LoadChannelEpg(this))
        scope.launch(dispatcher, block = SelectToday(this))
        scope.launch(dispatcher, block = ShowSelectedDay(this))
        scope.launch(dispatcher, block = ReloadEpgAfterRefresh(this))
    }

    override fun setupViews(binding: ViewBinding, dialog: OnBackPressedCallback) {
        val viewBinding = binding as ChannelEpgDialogBinding
        // Choosing a programme that has begun replays the selected channel from where it starts in its replay window
        // (0 at the window's start, 1 now), or seeks the player there when that channel is already replaying.
        val adapter = ItemBridgeAdapter(rowsAdapter, SinglePresenterSelector(EpgProgramPresenter { item ->
            val now = Clock.System.now()
            val channel = liveTvViewModel.selectedChannel.value
            // Nothing happens for non-Epg items, programmes that have not started yet, or when no
            // channel is selected.
            if (item is Epg && item.start <= now && channel != null) {
                // For example, a programme that began 30 minutes ago on a channel with a two-hour
                // replayDuration gives 1 - 0.25 = 0.75. That is 90 minutes into the window. If the
                // player view or its player is absent, the seek does nothing.
                liveTvViewModel.maybeReplayOrSeek(1 - ((now - item.start) / channel.replayDuration).toFloat()) { position ->
                    requireActivity().findViewById<PlayerView>(R.id.player)?.player?.seekTo(position.inWholeMilliseconds)
                }
            }
        }))
        val grid: VerticalGrid = viewBinding.grid
        grid.setAdapter(adapter)
        // Leaving the grid left or right turns to the previous or next day.
        grid.setOnExitListener { direction ->
            val step = when (direction) {
                View.FOCUS_LEFT -> -1
                View.FOCUS_RIGHT -> 1
                else -> 0
            }
            // For example, with seven days and index 6, a right exit gives 7, which is clamped
            // back to 6. With no days, the upper bound becomes 0 and the index stays 0.
            selectedIndex.value = (selectedIndex.value + step).coerceIn(0, (programmesByDay.value.size - 1).coerceAtLeast(0))
            // Left and right exits return true even at the first or last day, where the index does
            // not move.
            step != 0
        }
    }

    override fun dialogStyle(): DialogStyle = style
}
