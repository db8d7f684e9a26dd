package fr.selleren.common.utils

import kotlinx.serialization.Serializable

/** A row of the home screen, as the user's settings list it. */
@Serializable
data class Row(val type: RowType)
