/*
 * Row models and TextPresenters for the channel details and EPG lists; each presenter turns a row
 * into one line of text.
 */
package channeldetails

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.datetime.toJavaInstant
import models.Channel
import models.Epg
import presenters.TextPresenter

/** The channel the details dialog is about. */
data class DetailsHeader(val channel: Channel)

/** An action of the details dialog: its [title], and what choosing it does. */
class DetailsEntry(val title: String, val action: () -> Unit)

class DetailsHeaderPresenter : TextPresenter<DetailsHeader>({ it.channel.name })

class DetailsEntryPresenter : TextPresenter<DetailsEntry>({ it.title }, { it.action() })

/** A programme as its start time and title; other rows (the day headings) as their text. A click hands on the row. */
class EpgProgramPresenter(onClick: (Any) -> Unit) :
    TextPresenter<Any>({ if (it is Epg) "${TIME.format(it.start.toJavaInstant())}  ${it.title}" else it.toString() }, onClick)

/**
 * Times show in the zone the system had when this was first used; e.g. 18:05 UTC shows as 20:05
 * where that zone is two hours ahead.
 */
private val TIME = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
