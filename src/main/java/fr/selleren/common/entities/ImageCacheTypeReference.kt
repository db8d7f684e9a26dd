/*
 * Subclassing TypeReference captures the ImageCache type as a Kodein type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.common.entities

import image.ImageCache

import org.kodein.type.TypeReference

class ImageCacheTypeReference : TypeReference<ImageCache>()
