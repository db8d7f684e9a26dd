package fr.selleren.xtream

import core.XtreamApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps XtreamApi as the type argument at runtime, despite erasure.
 */
class XtreamApiTypeRef : TypeReference<XtreamApi>()
