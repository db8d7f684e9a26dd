package selectors

import rootstate.PlaylistKeySelector

/** Key selectors shared by the screens' flows. */
object SharedSelectors {
    val playlistId = PlaylistKeySelector
}
