/*
 * Shows a dialog of detail rows about one channel. Setting the arguments records whether the
 * dialog came from the live screen and starts LoadChannel with the bundle. detailsRows builds rows
 * from each distinct channel put in channelState. ShowDetailsRows and DimBehindDialog run in the
 * scope given to launchRestartableJobs. setupViews binds the grid to rowsAdapter, with one
 * presenter for header items and one for entry items.
 */
package fr.selleren.atv.scenes.live.fragments.channel_details

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.injection

import channeldetails.DetailsEntry
import channeldetails.DetailsEntryPresenter
import channeldetails.DetailsHeader
import channeldetails.DetailsHeaderPresenter

import databinding.ChannelDetailsDialogBinding

import fr.selleren.common.resolvers.ChannelResolver

import keys.ContentKey
import keys.IdKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import livetv.EpgEntry

import models.Channel

import org.kodein.di.instance

import ui.BindingDialog
import ui.DialogStyle

class ChannelDetailsDialog : BindingDialog(ChannelDetailsDialogBinding::inflate) {
    private val style = DialogStyle(dialogSpec.id, false)
    internal val fromLiveTv = MutableStateFlow(false)

    internal val channelState = MutableStateFlow<Channel?>(null)
    /**
     * Null channels are skipped, and a channel with the same streamId as the previous one does not
     * rebuild the rows. mapLatest cancels a build still in progress when a different channel
     * arrives.
     */
    internal val detailsRows = channelState.filterNotNull().distinctUntilChangedBy { it.streamId }.mapLatest(BuildDetailsRows(this))

    internal val rowsAdapter = ArrayObjectAdapter()

    internal val channelResolver: ChannelResolver by injection.di.instance()

    /**
     * This runs each time arguments are set. A null bundle leaves fromLiveTv false and loads
     * nothing.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        if (args == null) return

        // This is set before the load is launched. A missing key reads as false.
        fromLiveTv.value = args.getBoolean("from_live_tv")

        // The load is tied to lifecycleScope, not to the scope handed to launchRestartableJobs.
        lifecycleScope.launch(Dispatchers.Default, block = LoadChannel(this, args))
    }

    override suspend fun launchRestartableJobs(scope: CoroutineScope) {
        val dispatcher = Dispatchers.Default
        scope.launch(dispatcher, block = ShowDetailsRows(this))
        scope.launch(dispatcher, block = DimBehindDialog(this))
    }

    override fun setupViews(binding: ViewBinding, dialog: OnBackPressedCallback) {
        val viewBinding = binding as ChannelDetailsDialogBinding
        val adapter = rowsAdapter
        // Presenters are chosen by item class, so the items placed in rowsAdapter are meant to be
        // DetailsHeader or DetailsEntry objects.
        val selector = ClassPresenterSelector()
            .apply {
                addClassPresenter(DetailsHeader::class.java, DetailsHeaderPresenter())
                addClassPresenter(DetailsEntry::class.java, DetailsEntryPresenter())
            }
        viewBinding.grid.setAdapter(ItemBridgeAdapter(adapter, selector))
    }

    override fun dialogStyle(): DialogStyle = style

    companion object {
        /** The arguments of a dialog about [entry]'s channel, opened from the live screen or not. */
        fun createArguments(entry: EpgEntry, fromLiveTv: Boolean): Bundle = bundleOf(
            "channel_id" to ContentKey(entry.channel.playlistId, IdKey(entry.channel.streamId)),
            "from_live_tv" to fromLiveTv,
        )
    }
}
