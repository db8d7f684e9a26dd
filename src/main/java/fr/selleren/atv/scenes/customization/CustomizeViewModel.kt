/*
 * Keeps a map from each playlist to its categories, rebuilt on a background coroutine every time
 * the injected playlist resolver emits a new playlist list, and exposed to screens through the
 * sections state flow.
 */
package fr.selleren.atv.scenes.customization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.injection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.kodein.di.instance

import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import model.Playlist

class CustomizeViewModel : ViewModel() {
    val resolver: PlaylistResolver by injection.di.instance()
    val categoryResolver: CategoryResolver by injection.di.instance()
    val events = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 1)
    val updates = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 1)
    /**
     * Stays empty until the first emission arrives, and each emission replaces the whole map, so
     * playlists missing from the latest list drop out.
     */
    val sections = MutableStateFlow<Map<Any, Any>>(emptyMap())

    init {
        // The collection lasts as long as viewModelScope and stops when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Each playlist's categories, again whenever the playlists change.
            resolver.observePlaylists().collect { playlists ->
                sections.value = playlists.associate<Playlist, Any, Any> { it to categoryResolver.getCategories(it).getOrDefault(emptyList()) }
            }
        }
    }
}
