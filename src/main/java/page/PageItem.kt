package page

/** A row of a settings page: its [title], its [value], and the [action] a click on it runs. */
class PageItem(val title: String, val value: String = "", val action: (suspend () -> Unit)? = null)

/** The element after [item], the first one after the last (or when [item] is not there). */
fun <T> List<T>.next(item: T): T = this[(indexOf(item) + 1) % size]
