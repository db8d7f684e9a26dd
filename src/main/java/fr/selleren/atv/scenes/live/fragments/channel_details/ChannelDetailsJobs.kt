/*
 * Jobs of ChannelDetailsDialog that work through its shared state. LoadChannel writes channelState
 * from the channel_id argument, BuildDetailsRows maps a channel to its rows, ShowDetailsRows
 * pushes detailsRows into the adapter, and DimBehindDialog follows fromLiveTv. The collecting jobs
 * switch to Dispatchers.Main for every view change, so they can run on any dispatcher.
 */
package fr.selleren.atv.scenes.live.fragments.channel_details

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import channeldetails.DetailsEntry
import channeldetails.DetailsHeader
import com.sbelite.nexflixv3.R
import fr.selleren.atv.scenes.live.fragments.channel_picker.ChannelPickerDialog
import keys.ContentKey
import keys.IdKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.Channel

/** Resolves the channel in the dialog's channel_id argument. */
class LoadChannel(private val dialog: ChannelDetailsDialog, private val args: Bundle) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing argument, or one of another type, leaves channelState unchanged.
        val key = args.getSerializable("channel_id") as? ContentKey ?: return
        dialog.channelState.value = dialog.channelResolver.getChannel(key).getOrNull()
    }
}

/**
 * The dialog's rows for a channel: its name, then its actions: watch it (unless the dialog was
 * opened from the live screen), its programme guide, the channels linked to it.
 */
class BuildDetailsRows(private val dialog: ChannelDetailsDialog) : suspend (Channel) -> List<Any> {
    override suspend fun invoke(channel: Channel): List<Any> {
        // The same bundle opens both the live screen and the guide; its key is the playlist id
        // with an IdKey of the stream id, the form ChannelResolver.getChannel takes.
        val channelId = bundleOf("channel_id" to ContentKey(channel.playlistId, IdKey(channel.streamId)))
        val watch = DetailsEntry(dialog.getString(R.string.details_watch)) {
            dialog.findNavController().navigate(R.id.live_tv, channelId)
        }
        val guide = DetailsEntry(dialog.getString(R.string.details_guide)) {
            // The guide and the picker are shown on the parent's fragment manager, as siblings of
            // this dialog rather than its children.
            ChannelEpgDialog().apply { arguments = channelId }.show(dialog.parentFragmentManager, "Channel guide")
        }
        val linked = DetailsEntry(dialog.getString(R.string.details_linked_channels)) {
            // The picker opens with this channel already selected.
            ChannelPickerDialog().apply { selectedChannel.value = channel }.show(dialog.parentFragmentManager, "Channel picker")
        }
        // When fromLiveTv is true, takeUnless turns the watch entry into null and listOfNotNull
        // drops it, leaving header, guide and linked.
        return listOfNotNull(DetailsHeader(channel), watch.takeUnless { dialog.fromLiveTv.value }, guide, linked)
    }
}

/** Shows the rows of the dialog's channel. */
class ShowDetailsRows(private val dialog: ChannelDetailsDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each emission replaces every row.
        dialog.detailsRows.collect { rows -> withContext(Dispatchers.Main) { dialog.rowsAdapter.setItems(rows, null) } }
    }
}

/** Over the live screen the video stays bright behind the dialog; elsewhere the screen behind is dimmed. */
class DimBehindDialog(private val dialog: ChannelDetailsDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.fromLiveTv.collect { fromLiveTv ->
            withContext(Dispatchers.Main) { dialog.dialog?.window?.setDimAmount(if (fromLiveTv) 0f else 0.6f) }
        }
    }
}
