/*
 * A settings page that edits one EPG source held in a state flow. It starts from a default source,
 * and if the arguments name a saved source it loads that one before showing any items. Clicking
 * the name or URL opens a text editor and updates the flow. Save stores the source through the
 * resolver, queues a refresh with no delay and closes the page.
 */
package fr.selleren.atv.scenes.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.common.resolvers.EpgResolver
import fr.selleren.work.TaskManager
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import model.EpgSource
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.kodein.di.instance
import page.PageItem
import pages.SettingsPage
import task.RefreshEpg

class EpgSourcePage : SettingsPage() {
    /**
     * Stays false until the lookup in onCreate finishes; until then getItems returns an empty
     * list, so the default source is never shown in place of a saved one.
     */
    var loaded = false
    private val resolver: EpgResolver by injection.di.instance()
    private val manager: TaskManager by injection.di.instance()
    val source = run {
        // A UUID string has five hyphen-separated groups of 8, 4, 4, 4 and 12 hex digits; random()
        // picks one of them, so the id is 4, 8 or 12 characters long.
        val id = UUID.randomUUID().toString().split("-").random()
        val builder = HttpUrl.Builder()
        builder.scheme("http")
        builder.host("example.com")
        val url = builder.build()
        val unit = DurationUnit.DAYS
        val threeDays = 3.toDuration(unit)
        val timestamp = Instant.fromEpochMilliseconds(0)
        val twoDays = 2.toDuration(unit)
        MutableStateFlow(EpgSource(id, "", url, threeDays, timestamp, twoDays, null, 0L))
    }

    /** Given a "source_id", the page edits that saved source instead of a new one. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // With no arguments, no "source_id", or a failed getSource, the default source stays
            // in the flow.
            arguments?.getString("source_id")?.let { id -> resolver.getSource(id).onSuccess { source.value = it } }
            // This is set whether or not the lookup succeeded, and reload then rebuilds the items
            // from the current source.
            loaded = true
            reload()
        }
    }

    /** The source's name, URL and spans, and Save, which saves it, schedules its refresh and goes back. */
    override suspend fun getItems(): Any? = if (!loaded) emptyList<PageItem>() else listOf(
        PageItem(getString(R.string.epg_name), source.value.name) {
            editText(R.string.epg_name, source.value.name)?.let { name -> source.update { it.copy(name = name) } }
        },
        PageItem(getString(R.string.epg_url), urlText()) {
            // If editText returns null, or the text does not parse as an http or https URL, the
            // source is left unchanged.
            editText(R.string.epg_url, urlText())?.toHttpUrlOrNull()?.let { url -> source.update { it.copy(url = url) } }
        },
        PageItem(getString(R.string.refresh_interval), source.value.refreshInterval.toString()),
        PageItem(getString(R.string.epg_history), source.value.history.toString()),
        PageItem(getString(R.string.save)) {
            resolver.save(editedSource()).onSuccess {
                // The refresh is queued only after the save succeeds; a failed save leaves the
                // page open.
                manager.enqueueRefresh(RefreshEpg(true, editedSource()), Duration.ZERO)
                parentFragmentManager.popBackStack()
            }
        },
    )

    /** The source's URL, as text. */
    fun urlText(): String = editedSource().url.toString()

    /** The source as edited. */
    fun editedSource(): EpgSource = source.value
}
