package fr.selleren.atv.impl

import kc.PurchaseClient

import org.kodein.type.TypeReference

/**
 * Keeps PurchaseClient as a superclass type argument Kodein reads at runtime.
 */
class PremiumResolverImplSpecialEagerPurchaseType : TypeReference<PurchaseClient>()
