package fr.selleren.atv.impl

import kc.HeaderProvider

import org.kodein.type.TypeReference

/**
 * Subclassing preserves HeaderProvider as a generic argument readable despite erasure.
 */
class PremiumResolverImplSpecialHeaderType : TypeReference<HeaderProvider>()
