package fr.selleren.xtream

import org.kodein.type.TypeReference
import database.XtreamDatabase

/**
 * Subclassing keeps XtreamDatabase as the type argument at runtime, despite erasure.
 */
class XtreamDatabaseTypeRef : TypeReference<XtreamDatabase>()
