package pages

/** A line of text in the VOD dialog, such as the plot or a section title. */
class HeaderItem(val title: String)

/** A button of the VOD dialog that runs [onClick]. */
class ActionItem(val title: String, val onClick: () -> Unit)
