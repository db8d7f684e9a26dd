package playlist

/** A playlist's provider kind; RealmPlaylist stores its name. */
enum class PlaylistType {
    Xtream
}
