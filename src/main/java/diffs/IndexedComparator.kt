/*
 * Compares by streamId; e.g. ids 12 and 7 sort as 7 before 12, and equal ids compare as equal.
 */
package diffs

import models.Channel

/** Orders channels by their number in the playlist. */
class IndexedComparator : Comparator<Channel> {
    override fun compare(first: Channel, second: Channel) = first.streamId.compareTo(second.streamId)
}
