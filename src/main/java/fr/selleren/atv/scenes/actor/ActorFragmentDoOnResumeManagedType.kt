@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.scenes.actor

import kc.ManagedRealmObject

import org.kodein.type.TypeReference

/**
 * Captures ManagedRealmObject as a runtime type token for Kodein instance resolution.
 */
class ActorFragmentDoOnResumeManagedType : TypeReference<ManagedRealmObject>()
