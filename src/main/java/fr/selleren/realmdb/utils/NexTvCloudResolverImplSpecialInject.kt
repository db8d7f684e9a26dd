/*
 * Kodein type token carrying CloudService through its generic superclass for type-keyed lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import org.kodein.type.TypeReference
import service.CloudService

class NexTvCloudResolverImplSpecialInject : TypeReference<CloudService>()
