/*
 * Lets the user edit the set of channels linked to one channel. A caller sets selectedChannel, and
 * loadChannels then waits for it and loads its current links into channels. It also wires two
 * chains: the current playlist's categories feed the category grid, and the chosen category's
 * channels feed the channel grid. In setupViews, clicking a category sets selectedCategory and
 * clicking a channel toggles it in channels, which ChannelPresenter also receives. On dismissal
 * the picked list is written back, but only if the links were read first.
 */
package fr.selleren.atv.scenes.live.fragments.channel_picker

import android.content.DialogInterface

import androidx.activity.OnBackPressedCallback

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SinglePresenterSelector

import base.AppScope
import base.BindingDialogFragment

import databinding.DialogChannelPickerBinding

import app.injection

import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.ChannelResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.AppState
import fr.selleren.common.utils.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import models.Category
import models.Channel

import org.kodein.di.instance

import picker.CategoryPresenter

import presenters.ChannelPresenter

class ChannelPickerDialog :
    BindingDialogFragment<DialogChannelPickerBinding>(DialogChannelPickerBinding::inflate) {
    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val channelResolver: ChannelResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()
    private val appState: AppState by injection.di.instance()

    /**
     * Category whose channels fill the channel grid; null empties that grid. It is set by category
     * clicks and cleared when no playlist is current.
     */
    private val selectedCategory = MutableStateFlow<Category?>(null)

    // Channel the picker edits; loading waits until it is set
    val selectedChannel = MutableStateFlow<Channel?>(null)
    /**
     * Working list of linked channels, edited by channel clicks and saved on dismiss.
     */
    private val channels = MutableStateFlow(emptyList<Channel>())
    /**
     * True only after getLinkedChannels succeeds; onDismiss skips saving while it is false, so a
     * failed read never overwrites the stored links with an empty list.
     */
    private var linksRead = false

    private val channelAdapter = ArrayObjectAdapter()
    private val categoryAdapter = ArrayObjectAdapter()

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun loadChannels(scope: CoroutineScope) {
        // Suspends until a channel has been assigned; later changes to selectedChannel are not
        // seen here.
        val channel = selectedChannel.filterNotNull().first()
        // A failed lookup starts the picker with no linked channels, and leaves the saved ones as they are.
        channels.value = channelResolver.getLinkedChannels(channel).onSuccess { linksRead = true }.getOrDefault(emptyList())

        val playlists = playlistResolver.observePlaylists()
        val currentPlaylist = appState.currentPlaylist
        // Null playlists are skipped, and mapLatest cancels a category fetch still running when a
        // new playlist arrives; a failed fetch shows no categories.
        val categories = currentPlaylist.filterNotNull().mapLatest { playlist ->
            categoryResolver.getCategories(playlist).getOrDefault(emptyList())
        }
        val categoryChannels = selectedCategory.mapLatest { category ->
            if (category == null) emptyList() else channelResolver.getChannels(category).getOrDefault(emptyList())
        }

        // On every playlist emission, a missing current playlist clears the category, which in
        // turn empties the channel grid through categoryChannels.
        scope.launch(Dispatchers.Default) {
            playlists.collect {
                if (currentPlaylist.value == null) selectedCategory.value = null
            }
        }
        scope.launch(Dispatchers.Default) {
            // Collection runs on Default, but adapter updates switch to Main.
            categories.collect { withContext(Dispatchers.Main) { categoryAdapter.setItems(it, null) } }
        }
        scope.launch(Dispatchers.Default) {
            categoryChannels.collect { withContext(Dispatchers.Main) { channelAdapter.setItems(it, null) } }
        }
    }

    override fun DialogChannelPickerBinding.setupViews(owner: OnBackPressedCallback) {
        channelGrid.let {
            it.setAdapter(
                ItemBridgeAdapter(
                    channelAdapter,
                    SinglePresenterSelector(
                        ChannelPresenter(
                            { channel -> channels.update { list -> if (channel in list) list - channel else list + channel } },
                            channels,
                        ),
                    ),
                ),
            )
            it.setVerticalSpacing(dimensions.toPx(8.dp))
        }

        categoryGrid.let {
            it.setAdapter(
                ItemBridgeAdapter(
                    categoryAdapter,
                    SinglePresenterSelector(CategoryPresenter { category -> selectedCategory.value = category }),
                ),
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val pickedChannels = channels.value
        val channel = selectedChannel.value
        // Without a channel, or before its links are read, there is nothing to save
        if (channel == null || !linksRead) {
            dismiss()
            return
        }

        // Launched on AppScope.scope, so onDismiss does not wait for the write and does not check
        // its result.
        AppScope.scope.launch(Dispatchers.Default) {
            channelResolver.setLinkedChannels(channel, pickedChannels)
        }

        super.onDismiss(dialog)
    }
}
