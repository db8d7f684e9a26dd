/*
 * Pins Kodein's TypeReference to ChannelResolver, so the generic type survives erasure at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.live.fragments.explorer

import fr.selleren.common.resolvers.ChannelResolver

import org.kodein.type.TypeReference

class ExplorerFragmentContextMenuItems6EagerInject1 : TypeReference<ChannelResolver>()
