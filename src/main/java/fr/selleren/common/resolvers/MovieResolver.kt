/*
 * Adds reading a category's movies to what VodResolver offers.
 */
package fr.selleren.common.resolvers

import models.Category
import models.Movie

interface MovieResolver : VodResolver {
    suspend fun getMovies(category: Category): Result<List<Movie>>
}
