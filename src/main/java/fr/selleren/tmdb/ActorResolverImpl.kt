/*
 * Fetches an actor's profile, an actor's credits and a title's cast from a movie-database API as
 * JSON, each wrapped in a Result. Every call goes through get, which joins the base URL and a path
 * and runs the blocking fetch on the IO dispatcher. Decoding ignores unknown fields, so only the
 * modelled fields have to be present.
 */
package fr.selleren.tmdb

import actors.ProfileItem
import fr.selleren.common.utils.fetch
import actors.ActorItem
import actors.ActorResolver
import actors.CastMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import models.ContentType
import okhttp3.OkHttpClient

/** [ActorResolver] that asks the movie-database server at [baseUrl] (TMDB's API: person details, combined credits, cast). */
class ActorResolverImpl(private val client: OkHttpClient, private val baseUrl: String) : ActorResolver {
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun getProfile(actorId: Long): Result<ProfileItem> = runCatching {
        json.decodeFromString<ProfileItem>(get("person/$actorId"))
    }

    override suspend fun getCredits(actorId: Long): Result<List<ActorItem>> = runCatching {
        // Only the cast list of the combined credits is kept; an HTTP error or a JSON mismatch
        // becomes a failed Result through runCatching.
        json.decodeFromString<Credits<ActorItem>>(get("person/$actorId/combined_credits")).cast
    }

    override suspend fun getCast(type: ContentType, id: Long): Result<List<CastMember>> = runCatching {
        // Series map to the tv path and every other type to movie; for example, a Series with id
        // 42 reads tv/42/credits.
        json.decodeFromString<Credits<CastMember>>(get("${if (type == ContentType.Series) "tv" else "movie"}/$id/credits")).cast
    }

    private suspend fun get(path: String): String = withContext(Dispatchers.IO) {
        client.fetch("$baseUrl/$path") { it.string() }
    }

    /**
     * A generic wrapper for the cast array, which both credit answers share.
     */
    @Serializable
    private class Credits<T>(val cast: List<T>)
}
