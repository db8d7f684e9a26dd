/*
 * Declares lookups by movie-database id; each suspends and answers with a Result, so callers
 * handle a failure as a value.
 */
package actors

import models.ContentType

/** The movie database's people: an actor's profile and the works they played in, and a work's cast. */
interface ActorResolver {
    suspend fun getProfile(actorId: Long): Result<ProfileItem>

    suspend fun getCredits(actorId: Long): Result<List<ActorItem>>

    /** The cast of the movie or series ([type]) with the movie-database id [id]. */
    suspend fun getCast(type: ContentType, id: Long): Result<List<CastMember>>
}
