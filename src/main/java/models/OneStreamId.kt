package models

import java.io.Serializable

/** The id of a content on a OneStream provider. */
data class OneStreamId(val id: String) : Serializable
