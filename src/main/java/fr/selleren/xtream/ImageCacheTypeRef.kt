/*
 * Captures ImageCache as a Kodein TypeReference, keeping its full type at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream

import image.ImageCache
import org.kodein.type.TypeReference

class ImageCacheTypeRef : TypeReference<ImageCache>()
