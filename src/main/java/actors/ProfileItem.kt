package actors

import kotlinx.serialization.Serializable

/** The actor's profile, shown above the filmography. */
@Serializable
data class ProfileItem(val name: String, val biography: String = "")
