package fr.selleren.xtream

import org.kodein.type.TypeReference
import database.ContentDatabase

/**
 * Subclassing keeps ContentDatabase as the type argument at runtime, despite erasure.
 */
class ContentDatabaseTypeRef : TypeReference<ContentDatabase>()
