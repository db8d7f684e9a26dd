package actors

import kotlinx.serialization.Serializable

/** One work of an actor's filmography: a movie (with its title) or a series (with its name), and the part played. */
@Serializable
data class ActorItem(
    val id: Long,
    val title: String? = null,
    val name: String? = null,
    val character: String? = null,
)
