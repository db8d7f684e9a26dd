package models

/** The three kinds of content a playlist holds. */
enum class ContentType { Live, Movies, Series }
