// Stand-in for the movie-database server (TMDB-style API) that the actor screen and the VOD dialog ask.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Serves the people in [people] (a JSON array of person details, each with its `combined_credits`)
 * on a loopback port: GET /person/{id} gives the details, GET /person/{id}/combined_credits the
 * credits; GET /movie/{id}/credits and /tv/{id}/credits give the cast of that movie or series: the people
 * whose combined credits hold it, with the part played. An unknown person or path is a 404.
 */
class MovieDatabaseServer(people: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base address to point the app's movie-database setting at. */
    val address get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        // Query parameters such as api_key are never read, so any request is answered; TMDB
        // answers 401 without a valid key.
        server.createContext("/person/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/person/").split('/')
            val person = Json.parseToJsonElement(people.readText()).jsonArray.map { it.jsonObject }
                .find { it["id"]?.jsonPrimitive?.longOrNull == path[0].toLongOrNull() }
            val answer = when {
                person == null -> null
                path.size == 1 -> JsonObject(person - "combined_credits")
                path.size == 2 && path[1] == "combined_credits" ->
                    JsonObject(person["combined_credits"]!!.jsonObject + ("id" to person["id"]!!))
                else -> null
            }
            respond(exchange, answer?.toString()?.toByteArray())
        }
        for (mediaType in listOf("movie", "tv")) server.createContext("/$mediaType/") { exchange ->
            val id = Regex("/$mediaType/(\\d+)/credits").matchEntire(exchange.requestURI.path)?.groupValues?.get(1)?.toLong()
            val cast = Json.parseToJsonElement(people.readText()).jsonArray.map { it.jsonObject }.mapNotNull { person ->
                person["combined_credits"]?.jsonObject?.get("cast")?.jsonArray?.map { it.jsonObject }?.find {
                    it["id"]?.jsonPrimitive?.longOrNull == id && it["media_type"]?.jsonPrimitive?.content == mediaType
                }?.let { credit -> JsonObject(person.filterKeys { it == "id" || it == "name" } + credit.filterKeys { it == "character" }) }
            }
            // Only cast entries with id, name and character, and no crew list, unlike TMDB's
            // credits answer.
            respond(exchange, id?.let { JsonObject(mapOf("id" to JsonPrimitive(it), "cast" to JsonArray(cast))).toString().toByteArray() })
        }
        server.start()
    }

    private fun respond(exchange: HttpExchange, body: ByteArray?) {
        // A 404 carries no body here, whereas TMDB sends a JSON status message.
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (body != null) it.write(body) }
    }

    override fun close() = server.stop(0)
}
