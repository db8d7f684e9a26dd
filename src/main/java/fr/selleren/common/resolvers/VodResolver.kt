package fr.selleren.common.resolvers

import java.io.Serializable
import model.Playlist
import models.VodDetails

/** What movies and series have in common. */
interface VodResolver {
    /** Downloads the playlist's movies or series from its provider. */
    suspend fun refresh(playlist: Playlist): Result<Unit>

    /** The movie or series with the id [id] in [playlist], with its details from the provider. */
    suspend fun getDetails(playlist: Playlist, id: Serializable): Result<VodDetails>
}
