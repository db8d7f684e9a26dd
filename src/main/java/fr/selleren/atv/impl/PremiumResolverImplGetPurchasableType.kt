/*
 * Subclasses Kodein's TypeReference so MediaRepository is kept at runtime for a dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.impl

import kc.MediaRepository

import org.kodein.type.TypeReference

class PremiumResolverImplGetPurchasableType : TypeReference<MediaRepository>()
