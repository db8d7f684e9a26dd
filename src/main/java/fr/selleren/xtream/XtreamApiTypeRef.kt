/*
 * Captures XtreamApi as a Kodein TypeReference, keeping its full type at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import core.XtreamApi
import org.kodein.type.TypeReference

class XtreamApiTypeRef : TypeReference<XtreamApi>()
