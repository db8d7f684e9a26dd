package fr.selleren.common.entities

import ic.ImageCache

import org.kodein.type.TypeReference

/**
 * Subclassing keeps the generic type ImageCache readable at runtime despite erasure.
 */
class ImageCacheTypeReference : TypeReference<ImageCache>()
