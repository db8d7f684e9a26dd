/*
 * Lists the player's timeout and buffer size, read from AppPreferences, which the injected
 * Preferences must be an instance of. Each click writes the value that `next` returns from the
 * matching choice list in the companion object. The rows show the values that were read when they
 * were last built.
 */
package fr.selleren.atv.scenes.settings

import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.common.utils.Preferences
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.kodein.di.instance
import page.MPadding
import page.PageCompose
import page.PageItem
import page.next
import prefs.AppPreferences

class PlayerPage : PageCompose() {
    private val preferences: Preferences by injection.di.instance()

    /** The player's timeout and buffer size; a click moves each to its next choice, and saves it. */
    override suspend fun getItems(): Any? {
        val settings = preferences as AppPreferences
        val timeout = settings.playerTimeout.read()
        val bufferSize = settings.bufferSize.read()
        return listOf(
            PageItem(getString(R.string.player_timeout), timeout.toString()) { settings.playerTimeout.write(timeouts.next(timeout)) },
            PageItem(getString(R.string.player_buffer_size), getString(R.string.player_megabytes, bufferSize)) {
                // The value written always comes from bufferSizes, even if the stored size is not
                // one of its entries.
                settings.bufferSize.write(bufferSizes.next(bufferSize))
            },
        )
    }

    companion object {
        private val defaultPadding = MPadding(0, 0)
        /**
         * Timeout choices, from 5 to 60 seconds in ascending order.
         */
        val timeouts = listOf(
            5.toDuration(DurationUnit.SECONDS),
            10.toDuration(DurationUnit.SECONDS),
            15.toDuration(DurationUnit.SECONDS),
            20.toDuration(DurationUnit.SECONDS),
            30.toDuration(DurationUnit.SECONDS),
            60.toDuration(DurationUnit.SECONDS),
        )
        /**
         * Buffer size choices, which are formatted with the player_megabytes string; 0 is the
         * first choice.
         */
        val bufferSizes = listOf(
            0,
            8,
            12,
            16,
            24,
            32,
            64
        )
    }
}
