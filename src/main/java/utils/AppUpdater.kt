/*
 * Declares an update checker whose results arrive through flows: checkForUpdate returns nothing,
 * so callers watch observeUpdateInfo and then call startDownload.
 */
package utils

import kotlinx.coroutines.flow.Flow

/** Checks for a newer release of the app and downloads it. */
interface AppUpdater {
    /** The latest release found by the last check, or null. */
    fun observeUpdateInfo(): Flow<UpdateInfo?>

    fun observeIsChecking(): Flow<Boolean>

    suspend fun checkForUpdate()

    /** Downloads the release found, if it is newer, in the background. */
    fun startDownload()
}

/** A release: its version, the address of its file, and whether it is newer than the app. */
data class UpdateInfo(val version: String, val url: String, val isNewer: Boolean)
