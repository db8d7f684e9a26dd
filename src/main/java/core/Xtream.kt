/*
 * Calls a playlist provider's player_api over OkHttp and reads its JSON. request builds the URL,
 * fetches on the IO dispatcher and parses the body. get and getDetails wrap it in runCatching, so
 * network, parse and shape errors all come back as a failed Result. The other interfaces here have
 * no members.
 */
package core

import fr.selleren.common.utils.fetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import model.Playlist
import models.VodDetails
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

interface SettingsStore

interface CategoryDao

/** The player_api of a playlist's provider. */
class XtreamApi(private val client: OkHttpClient) {
    /** The list the provider answers to [action]; a refusal or an unreachable server is a failure. */
    suspend fun get(playlist: Playlist, action: String): Result<JsonArray> = runCatching { request(playlist, action).jsonArray }

    /**
     * The details of [item] in the answer to [action] about it (get_vod_info with vod_id, get_series_info
     * with series_id): its plot and movie-database id, from the answer's "info".
     */
    suspend fun getDetails(playlist: Playlist, item: Any, action: String, id: Pair<String, Long>) = runCatching {
        // No "info" key, or an answer that isn't an object, throws here and ends as a failed
        // Result.
        val info = request(playlist, action, id).jsonObject.getValue("info").jsonObject
        // A missing or null plot gives an empty plot; tmdb_id gives null unless it reads as a
        // whole number, quoted or not, e.g. 550 or "550".
        VodDetails(item, info["plot"]?.jsonPrimitive?.contentOrNull.orEmpty(), info["tmdb_id"]?.jsonPrimitive?.longOrNull)
    }

    private suspend fun request(playlist: Playlist, action: String, id: Pair<String, Long>? = null): JsonElement {
        // toHttpUrl throws on a malformed server address; the id pair becomes one more query
        // parameter, e.g. vod_id=42.
        val url = playlist.serverUrl.toHttpUrl().newBuilder().addPathSegment("player_api.php")
            .addQueryParameter("username", playlist.username)
            .addQueryParameter("password", playlist.password)
            .addQueryParameter("action", action)
            .apply { if (id != null) addQueryParameter(id.first, "${id.second}") }
            .build()
        return withContext(Dispatchers.IO) {
            client.fetch(url.toString()) { Json.parseToJsonElement(it.string()) }
        }
    }
}

/** A field of one of the provider's list items; numbers may come quoted. */
operator fun JsonElement.get(name: String): JsonPrimitive = jsonObject.getValue(name).jsonPrimitive

interface XtreamCredentials
