package ui

/** A cache that the live tab's view model holds; nothing is kept in it. */
class CoroutinesCache
