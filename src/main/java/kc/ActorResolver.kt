package kc

import ec.ProfileItem

/** The movie database's people: an actor's profile and the works they played in. */
interface ActorResolver {
    suspend fun getProfile(actorId: Long): Result<ProfileItem>

    suspend fun getCredits(actorId: Long): Result<List<ActorItem>>
}
