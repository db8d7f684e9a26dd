/*
 * Subclasses Kodein's TypeReference so HeaderProvider is kept at runtime for dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.atv.impl

import kc.HeaderProvider

import org.kodein.type.TypeReference

class PremiumResolverImplSpecialHeaderType : TypeReference<HeaderProvider>()
