/*
 * Runs a blocking GET with OkHttp and hands the body to a reader the caller supplies, closing the
 * response afterwards.
 */
package fr.selleren.common.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/** GETs [url] and reads the answer's body with [read]; an unsuccessful answer throws. It blocks: call it off the main thread. */
fun <T> OkHttpClient.fetch(url: String, read: (ResponseBody) -> T): T =
    newCall(Request.Builder().url(url).build()).execute().use { response ->
        check(response.isSuccessful) { "HTTP ${response.code} for $url" }
        // The reader runs inside use, so the body is read before the response closes, and any
        // stream it keeps is closed with it.
        read(response.body!!)
    }
