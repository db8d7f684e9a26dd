/*
 * Pins Kodein's TypeReference to AppState, so the generic type survives erasure at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.live.fragments.explorer

import fr.selleren.common.utils.AppState

import org.kodein.type.TypeReference

class ActionPresenterBindLambdaEagerInject1 : TypeReference<AppState>()
