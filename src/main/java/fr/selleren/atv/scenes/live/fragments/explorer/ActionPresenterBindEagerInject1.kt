/*
 * Pins Kodein's TypeReference to ActionHandler, so the generic type survives erasure at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.live.fragments.explorer

import fr.selleren.common.utils.ActionHandler

import org.kodein.type.TypeReference

class ActionPresenterBindEagerInject1 : TypeReference<ActionHandler>()
