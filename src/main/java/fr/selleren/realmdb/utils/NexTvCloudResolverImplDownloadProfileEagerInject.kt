package fr.selleren.realmdb.utils

import images.ImageCache
import org.kodein.type.TypeReference

/**
 * Subclass keeps ImageCache as a runtime type for Kodein lookup.
 */
class NexTvCloudResolverImplDownloadProfileEagerInject : TypeReference<ImageCache>()
