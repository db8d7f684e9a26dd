package fr.selleren.common.entities.nextv_cloud

import cf.KeyFactory

import ic.ContentKey
import ic.IdKey

/**
 * Keys by episodeId within the playlist, unlike identifier(), which uses contentId.
 */
fun SyncEntities.PendingContent.episodeIdentifier(): ContentKey =
    KeyFactory.of(playlist, IdKey(episodeId))

fun SyncEntities.PendingContent.identifier(): ContentKey =
    KeyFactory.of(playlist, IdKey(contentId))
