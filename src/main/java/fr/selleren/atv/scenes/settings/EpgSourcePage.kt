package fr.selleren.atv.scenes.settings

import android.os.Bundle
import app.injection
import collections.Lists
import coroutines.Providers
import dates.Timestamp
import durations.TimeSpanUnit
import http.UrlBuilder
import java.util.UUID
import model.EpgSource
import org.kodein.type.generic
import pages.SettingsPage
import resolvers.EpgResolver
import state.Completion
import state.StateFlows
import text.Strings
import timing.TimeSpans

class EpgSourcePage : SettingsPage() {
    /**
     * Starts false for each new page instance.
     */
    var loaded = false
    private val resolver: EpgResolver by Providers.instance(injection.container(), generic<EpgResolver>())
    val source = run {
        // The id is one dash-separated segment of a random UUID, for example 8 or 4 hex
        // characters, so it is far less unique than the full UUID.
        val id = Lists.element(Strings.split(UUID.randomUUID().toString(), arrayOf("-"))) as String
        val builder = UrlBuilder()
        builder.scheme("http")
        builder.host("example.com")
        val url = builder.build()
        val unit = TimeSpanUnit.DAYS
        val threeDays = TimeSpans.of(3, unit)
        val timestamp = Timestamp.initial
        val twoDays = TimeSpans.of(2, unit)
        // Every page instance starts with a new source holding this fresh id, an empty name, spans
        // of three and two days, and a zero count.
        StateFlows.create(EpgSource(id, "", url, threeDays, timestamp, twoDays, null, 0L))
    }

    override external fun A(p0: Bundle?)

    override external fun e0(p0: Completion): Any?

    external fun g0(): String

    external fun h0(): EpgSource
}
