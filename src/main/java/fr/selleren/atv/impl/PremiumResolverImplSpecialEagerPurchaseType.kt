/*
 * Subclasses Kodein's TypeReference so the PurchaseClient type is kept at runtime for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.impl

import kc.PurchaseClient

import org.kodein.type.TypeReference

class PremiumResolverImplSpecialEagerPurchaseType : TypeReference<PurchaseClient>()
