// Stand-in for the release server (GitHub-style releases API) that the app updater asks.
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

/**
 * Serves the release in [release] (JSON with tag_name and assets by name) on a loopback port at
 * GET /releases/latest, each asset's browser_download_url pointing back here, and the file [asset]
 * at GET /download/{its name}; anything else is a 404.
 */
class ReleaseServer(release: File, asset: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base address to point the app's release-server setting at. */
    val address get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/releases/latest") { exchange ->
            val latest = Json.parseToJsonElement(release.readText()).jsonObject
            val assets = latest["assets"]!!.jsonArray.map {
                val url = "$address/download/${it.jsonObject["name"]!!.jsonPrimitive.content}"
                JsonObject(it.jsonObject + ("browser_download_url" to JsonPrimitive(url)))
            }
            respond(exchange, JsonObject(latest + ("assets" to JsonArray(assets))).toString().toByteArray())
        }
        server.createContext("/download/") { exchange ->
            respond(exchange, asset.readBytes().takeIf { exchange.requestURI.path == "/download/${asset.name}" })
        }
        server.start()
    }

    private fun respond(exchange: HttpExchange, body: ByteArray?) {
        // A 404 has an empty body, where GitHub's API sends a JSON message.
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (body != null) it.write(body) }
    }

    override fun close() = server.stop(0)
}
