@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.actor

import kc.PlaybackStateStore

import org.kodein.type.TypeReference

/**
 * Keeps PlaybackStateStore as a runtime-visible type argument for Kodein lookups.
 */
class ActorFragmentDoOnResumePlaybackStateType : TypeReference<PlaybackStateStore>()
