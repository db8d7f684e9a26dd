/*
 * Stores EPG sources in the preferences, and downloads, parses and holds their XMLTV programmes in
 * memory. Sources are read once at construction into a volatile list, which put replaces wholesale
 * and writes back. sync fills one programme list per source, and getEpg merges all sources for a
 * channel. A refresh calls createTask, then sync to fetch the guide, then update to stamp the
 * source's last update from the task.
 */
package fr.selleren.xtream.repositories

import android.util.Xml
import fr.selleren.common.resolvers.EpgResolver
import fr.selleren.common.utils.fetch
import java.io.InputStream
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import model.EpgSource
import models.Channel
import models.Epg
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import prefs.AppPreferences
import tasks.EpgTask

/** The EPG sources saved in the preferences, and the programmes of their XMLTV guides. */
class EpgRepo(private val client: OkHttpClient, private val preferences: AppPreferences) : EpgResolver {
    /**
     * The list is replaced as a whole and never mutated, so readers outside the lock see either
     * the old list or the new one.
     */
    @Volatile
    private var sources = preferences.epgSources.read()

    /** Each source's programmes, by source id, as last synced. */
    private val programmes = ConcurrentHashMap<String, List<Epg>>()

    /**
     * Programme ids come from this counter: they start at 1 and are unique only within the
     * process.
     */
    private val nextId = AtomicLong()

    override suspend fun getSource(id: String) = runCatching { sources.first { it.id == id } }

    /**
     * Synchronized so that two saves cannot both read the old list and lose each other's change.
     */
    @Synchronized
    private fun put(source: EpgSource) {
        // Replaces the source with the same id in place, keeping its position, or appends a new
        // one.
        sources = if (sources.any { it.id == source.id }) sources.map { if (it.id == source.id) source else it } else sources + source
        preferences.epgSources.write(sources)
    }

    override suspend fun save(source: EpgSource) = runCatching { put(source) }

    /**
     * Fails when no source has this id, because first throws and getSource wraps that in a Result.
     */
    override suspend fun createTask(sourceId: String) = getSource(sourceId).map { EpgTask(it) }

    override suspend fun sync(task: EpgTask) = runCatching {
        val source = task.source
        // The fetch blocks, so it runs on the IO dispatcher, and the parse runs inside it while
        // the body is open. A failed fetch or parse leaves the source's previous programmes in
        // place.
        programmes[source.id] = withContext(Dispatchers.IO) {
            client.fetch(source.url.toString()) { parse(it.byteStream(), source) }
        }
    }

    override suspend fun update(task: EpgTask) = getSource(task.source.id).mapCatching {
        // Keeps the old lastUpdate when the task has no finish time.
        put(it.copy(lastUpdate = task.finishedAt ?: it.lastUpdate))
    }

    override suspend fun getEpg(channel: Channel) = runCatching {
        // Programmes of every source are merged and then sorted by start, so a channel listed by
        // two guides gets both sets interleaved.
        programmes.values.flatten().filter { it.channelId == channel.epgChannelId }.sortedBy { it.start }
    }

    /** The guide's programmes, shifted by the source's offset, without those ended before its history. */
    private fun parse(input: InputStream, source: EpgSource): List<Epg> {
        // The encoding is passed as null, so the parser takes it from the document.
        val parser = Xml.newPullParser().apply { setInput(input, null) }
        // Cut-off for old programmes: with a history of 2 days, anything that ended more than 2
        // days before now is dropped.
        val oldest = Clock.System.now() - source.history
        val found = mutableListOf<Epg>()
        // Holds the programme being read, between its opening and closing tags.
        var programme: Epg? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val startTag = parser.eventType == XmlPullParser.START_TAG
            when {
                // Title and description start empty and are filled by the child tags that follow.
                startTag && parser.name == "programme" -> programme = Epg(
                    nextId.incrementAndGet(), parser.getAttributeValue(null, "channel"),
                    time(parser.getAttributeValue(null, "start"), source), time(parser.getAttributeValue(null, "stop"), source),
                    "", "",
                )
                // nextText reads the element's text and moves to its end tag; a title outside a
                // programme is dropped, because programme is null there.
                startTag && parser.name == "title" -> programme = programme?.copy(title = parser.nextText())
                startTag && parser.name == "desc" -> programme = programme?.copy(description = parser.nextText())
                parser.eventType == XmlPullParser.END_TAG && parser.name == "programme" -> {
                    // Only programmes that end after the cut-off are kept; one that ends exactly
                    // at it is dropped.
                    if (programme!!.end > oldest) found += programme
                    // Reset so that stray title or desc tags between programmes are not applied to
                    // the last one.
                    programme = null
                }
            }
        }
        return found
    }

    /**
     * Parses the XMLTV form of fourteen digits, a space and a zone offset, then adds the source's
     * offset in minutes: an offset of 60 moves every programme one hour later, and -30 moves it
     * half an hour earlier.
     */
    private fun time(text: String, source: EpgSource): Instant =
        OffsetDateTime.parse(text, XMLTV_TIME).toInstant().toKotlinInstant() + source.offset.minutes

    private companion object {
        /**
         * Fourteen digits from year to second, a space, then a numeric zone offset such as +0100.
         */
        val XMLTV_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
    }
}
