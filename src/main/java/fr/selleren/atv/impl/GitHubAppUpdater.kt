/*
 * Checks a release endpoint for a newer build and downloads it. checkForUpdate must run first:
 * getJson decodes the latest release, strips the tag's leading v and rates it with versionCheck,
 * and the result is stored in updateInfo. startDownload then reads that stored value and copies
 * the first asset into the cache directory on a background scope. Observers follow both the result
 * and the checking flag.
 */
package fr.selleren.atv.impl

import android.content.Context
import fr.selleren.common.utils.fetch
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import utils.AppUpdater
import utils.UpdateInfo

/**
 * [AppUpdater] that asks the release server at [releaseServerUrl] (GitHub's releases API) for the
 * latest release, compares its tag with the app's version, and downloads its file into the cache
 * directory when it is newer.
 */
class GitHubAppUpdater(private val context: Context, private val client: OkHttpClient, private val releaseServerUrl: String) : AppUpdater {
    /**
     * The release JSON carries many fields besides the two decoded here; without ignoreUnknownKeys
     * decoding them would throw.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val updateInfo = MutableStateFlow<UpdateInfo?>(null)
    private val isChecking = MutableStateFlow(false)

    override fun observeUpdateInfo(): Flow<UpdateInfo?> = updateInfo

    override fun observeIsChecking(): Flow<Boolean> = isChecking

    /** An unreachable server or a bad answer finds no release. */
    override suspend fun checkForUpdate() {
        isChecking.value = true
        try {
            // Any failure (network, decoding, or an empty asset list making first() throw) stores
            // null, which also clears an earlier result.
            updateInfo.value = runCatching { getJson() }.getOrNull()
        } finally {
            isChecking.value = false
        }
    }

    override fun startDownload() {
        // Nothing happens unless a stored result is newer, so this does nothing before
        // checkForUpdate has run.
        val info = updateInfo.value?.takeIf { it.isNewer } ?: return
        scope.launch { runCatching { downloadFile(info) } }
    }

    private suspend fun getJson(): UpdateInfo = withContext(Dispatchers.IO) {
        val release = client.fetch("$releaseServerUrl/releases/latest") { json.decodeFromString<Release>(it.string()) }
        // A tag such as v2.3.1 becomes 2.3.1; a tag without the prefix is kept as it is.
        val version = release.tagName.removePrefix("v")
        UpdateInfo(version, release.assets.first().browserDownloadUrl, versionCheck(version))
    }

    /** Whether [version] is newer than the app's version name, compared number by number. */
    private fun versionCheck(version: String): Boolean {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        // Each part that isn't a whole number counts as 0, so 1.2-beta reads as 1 then 0.
        val (found, current) = listOf(version, installed).map { name -> name.split('.').map { it.toIntOrNull() ?: 0 } }
        // The shorter version is padded with zeros: 1.10 against 1.9 gives 0 then +1, so it is
        // newer; 2.0 against 2 is equal, so it is not.
        for (i in 0 until maxOf(found.size, current.size)) {
            val difference = found.getOrElse(i) { 0 } - current.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }

    private fun downloadFile(info: UpdateInfo) {
        // The file takes the URL's last path segment as its name and overwrites any cached file of
        // that name.
        client.fetch(info.url) { body ->
            File(context.cacheDir, info.url.substringAfterLast('/')).outputStream().use { body.byteStream().copyTo(it) }
        }
    }

    @Serializable
    private class Release(@SerialName("tag_name") val tagName: String, val assets: List<Asset>)

    @Serializable
    private class Asset(@SerialName("browser_download_url") val browserDownloadUrl: String)
}
