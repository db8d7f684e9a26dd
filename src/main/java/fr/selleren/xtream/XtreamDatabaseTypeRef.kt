/*
 * Captures XtreamDatabase as a Kodein TypeReference, so its type is available at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import org.kodein.type.TypeReference
import database.XtreamDatabase

class XtreamDatabaseTypeRef : TypeReference<XtreamDatabase>()
