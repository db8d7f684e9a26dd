/*
 * Subclasses Kodein's TypeReference so the AppSettings type is kept at runtime for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.exo_player

import settings.AppSettings

import org.kodein.type.TypeReference

class ExoPlayerControllerSpecialInjectAppSettingsType : TypeReference<AppSettings>()
