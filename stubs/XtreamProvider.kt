// Stand-in for an Xtream-style IPTV provider (the server a playlist points at). It serves the
// catalogue JSON file it is given through player_api.php (the live, VOD and series categories and
// streams; get_vod_info and get_series_info answer {"info": ...} with the catalogue's entry of the
// vod_id or series_id) and the XMLTV file it is given through xmltv.php, on a loopback port, to the
// user name and password of the catalogue's user_info only; others get the refusal
// {"user_info":{"auth":0}} with HTTP 401.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class XtreamProvider(private val catalogue: File, private val guide: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The server URL a playlist is given. */
    val url: String get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/player_api.php") { answer(it, "application/json", ::playerApi) }
        server.createContext("/xmltv.php") { answer(it, "application/xml") { _, _ -> guide.readText() } }
        server.start()
    }

    private fun playerApi(content: JsonObject, query: Map<String, String>): String {
        val action = query["action"].orEmpty()
        // The details of one movie or series: its catalogue entry as the "info"; an unknown one gets an empty list.
        val details = mapOf("get_vod_info" to listOf("vod_streams", "stream_id", "vod_id"), "get_series_info" to listOf("series", "series_id", "series_id"))
        details[action]?.let { (list, idField, parameter) ->
            val item = content[list]?.jsonArray?.find { it.jsonObject[idField]?.jsonPrimitive?.content == query[parameter] }
            return if (item == null) "[]" else buildJsonObject { put("info", item) }.toString()
        }
        // get_live_streams serves "live_streams", and so on; an unknown action gets an empty list.
        return (content[action.removePrefix("get_")]?.jsonArray ?: JsonArray(emptyList())).toString()
    }

    private fun answer(exchange: HttpExchange, type: String, body: (JsonObject, Map<String, String>) -> String) {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val content = Json.parseToJsonElement(catalogue.readText()).jsonObject
        val user = content.getValue("user_info").jsonObject
        val allowed = query["username"] == user["username"]?.jsonPrimitive?.content &&
            query["password"] == user["password"]?.jsonPrimitive?.content
        val bytes = (if (allowed) body(content, query) else """{"user_info":{"auth":0}}""").toByteArray()
        exchange.responseHeaders.add("Content-Type", if (allowed) type else "application/json")
        exchange.sendResponseHeaders(if (allowed) 200 else 401, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
