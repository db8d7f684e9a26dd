package ui

/** The kinds of card a grid shows, by width. */
enum class CardTypes(val widthDp: Int) { STANDARD(200) }
