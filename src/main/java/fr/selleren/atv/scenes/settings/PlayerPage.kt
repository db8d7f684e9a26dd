package fr.selleren.atv.scenes.settings

import di.injection
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.kodein.di.instance
import page.MPadding
import page.PageCompose
import utils.Preferences

class PlayerPage : PageCompose() {
    private val preferences: Preferences by injection.di.instance()

    // Implemented in native code.
    external override suspend fun getItems(): Any?

    companion object {
        // Zero on both sides; one instance is shared by every PlayerPage.
        private val defaultPadding = MPadding(0, 0)
        // Six choices in ascending order, from 5 to 60 seconds.
        val timeouts = listOf(
            5.toDuration(DurationUnit.SECONDS),
            10.toDuration(DurationUnit.SECONDS),
            15.toDuration(DurationUnit.SECONDS),
            20.toDuration(DurationUnit.SECONDS),
            30.toDuration(DurationUnit.SECONDS),
            60.toDuration(DurationUnit.SECONDS),
        )
        // Seven ascending values, the smallest being 0.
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
