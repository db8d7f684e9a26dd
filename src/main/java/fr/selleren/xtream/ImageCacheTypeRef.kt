package fr.selleren.xtream

import image.ImageCache
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ImageCache as the type argument at runtime, despite erasure.
 */
class ImageCacheTypeRef : TypeReference<ImageCache>()
