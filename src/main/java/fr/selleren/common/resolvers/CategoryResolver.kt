/*
 * Categories are read as stored by the last refresh, so a refresh must run before reads return
 * anything new; failures come back inside Result.
 */
package fr.selleren.common.resolvers

import model.Playlist
import models.Category

interface CategoryResolver {
    /** The playlist's categories of every content type, as last refreshed. */
    suspend fun getCategories(playlist: Playlist): Result<List<Category>>

    /** Downloads the playlist's live, movie and series categories from its provider. */
    suspend fun refresh(playlist: Playlist): Result<Unit>
}
