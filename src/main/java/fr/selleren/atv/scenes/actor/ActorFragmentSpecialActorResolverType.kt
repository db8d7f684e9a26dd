@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.actor

import actors.ActorResolver

import org.kodein.type.TypeReference

/**
 * Keeps ActorResolver as a superclass type argument Kodein reads at runtime.
 */
class ActorFragmentSpecialActorResolverType : TypeReference<ActorResolver>()
