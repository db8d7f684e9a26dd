package fr.selleren.common.entities.nextv_cloud

import keys.KeyFactory

import keys.ContentKey
import keys.IdKey
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Serves only as a namespace for the sync payload types; the private constructor keeps it from
 * being instantiated.
 */
@Serializable
class SyncEntities private constructor() {

    /**
     * Pairs a batch of items of any serializable type with the list of installed playlists.
     */
    @Serializable
    data class UpdateData<T>(
        /**
         * The user's installed playlists.
         */
        val installedPlaylists: List<String>,
        val items: List<T>
    )

    /**
     * Constants are serialized by their names, so renaming one changes the value on the wire, and
     * data written under the old name no longer decodes.
     */
    @Serializable
    enum class Platform {
        Android,
        AndroidTv,
        Ios,
        MacOs,
        Windows,
        Unknown
    }

    /**
     * Represents a user.
     *
     * @param uid Unique identifier of the user
     * @param devices The user's devices
     * @param playlists The user's playlists
     * @param deletedPlaylists The user's playlists that have been deleted
     * @param disabledPlaylists The user's playlists that should be disabled
     * @param favorites The user's favorite channels, movies, and series
     * @param pending The user's continue watching
     * @param groups The user's groups
     */
    @Serializable
    data class User(
        val uid: String,
        val devices: List<Device>,
        val playlists: List<Playlist>,
        val deletedPlaylists: List<String>,
        val disabledPlaylists: List<String>,
        val favorites: List<FavoriteContent>,
        val pending: List<PendingContent>,
        val groups: List<Group>
    )

    /**
     * @param id Unique device ID
     * @param name Device name
     * @param customName Custom user-defined device name
     * @param firstSeenDate The first time the device was seen
     * @param lastSeenDate The last time the device was seen
     * @param isAllowed Whether the device is allowed
     * @param platform The platform family of the device
     */
    @Serializable
    data class Device(
        val id: String,
        val name: String,
        val customName: String,
        val firstSeenDate: Instant,
        val lastSeenDate: Instant,
        val isAllowed: Boolean,
        val platform: Platform
    )

    /**
     * Serialized by name like Platform, so the same renaming rule applies; groups, favorites and
     * pending entries all carry it.
     */
    @Serializable
    enum class ContentType {
        Channel,
        Movie,
        Series
    }

    @Serializable
    data class Group(
        val id: String,
        val name: String,
        val type: ContentType,
        val creationDate: Instant,
        val lastModificationDate: Instant,
        val items: List<ItemInGroup>,
        val isDeleted: Boolean,
    )

    /**
     * Removal is recorded as a flag with its date rather than by dropping the item from the
     * group's list.
     */
    @Serializable
    data class ItemInGroup(
        val id: Long,
        val playlist: String,
        val date: Instant,
        val isRemoved: Boolean
    )

    @Serializable
    data class Playlist(
        val id: String,
        val name: String,
        val url: String,
        val addDate: Instant,
        val lastModificationDate: Instant
    )

    @Serializable
    data class FavoriteContent(
        /** The content playlist */
        val playlist: String,
        /** Whether the content is a favorite */
        val isFavorite: Boolean,
        /** The last time the favorite state was updated */
        val date: Instant,
        val type: ContentType,
        val contentId: Long
    )

    @Serializable
    data class PendingContent(
        /** The content playlist */
        val playlist: String,
        val date: Instant,
        val isDeleted: Boolean,
        val type: ContentType,
        val contentId: Long,
        val episodeId: Long,
        val percent: Float,
        val positionInMilliseconds: Long
    )
}

/**
 * Keys by episodeId within the playlist, unlike identifier(), which uses contentId.
 */
fun SyncEntities.PendingContent.episodeIdentifier(): ContentKey =
    KeyFactory.of(playlist, IdKey(episodeId))

fun SyncEntities.PendingContent.identifier(): ContentKey =
    KeyFactory.of(playlist, IdKey(contentId))
