package actors

import kotlinx.serialization.Serializable

/** An actor of a movie's or series' cast, with the part played. */
@Serializable
data class CastMember(val id: Long, val name: String, val character: String? = null)
