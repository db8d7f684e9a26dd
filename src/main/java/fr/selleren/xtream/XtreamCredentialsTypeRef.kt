package fr.selleren.xtream

import core.XtreamCredentials
import org.kodein.type.TypeReference

/**
 * Subclassing keeps XtreamCredentials as the type argument at runtime, despite erasure.
 */
class XtreamCredentialsTypeRef : TypeReference<XtreamCredentials>()
