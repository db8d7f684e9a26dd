/*
 * Adds to the shared movie-and-series contract a lookup of one category's series.
 */
package fr.selleren.common.resolvers

import models.Category
import models.Series

interface SeriesResolver : VodResolver {
    suspend fun getSeries(category: Category): Result<List<Series>>
}
