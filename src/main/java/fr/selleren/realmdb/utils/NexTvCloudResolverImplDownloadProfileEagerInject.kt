/*
 * Subclasses Kodein's TypeReference so ImageCache is kept as a runtime type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import image.ImageCache
import org.kodein.type.TypeReference

class NexTvCloudResolverImplDownloadProfileEagerInject : TypeReference<ImageCache>()
