package model

import java.io.Serializable
import models.ContentType

/** A playlist's content of one type. */
data class Entry(val playlistId: String, val type: ContentType) : Serializable
