package keys

import java.io.Serializable

/** Keys a content by the playlist that holds it and its id there. */
data class ContentKey(val playlist: String, val id: Serializable) : Serializable

/** A numeric content id, as a provider gives it. */
data class IdKey(val id: Long) : Serializable
