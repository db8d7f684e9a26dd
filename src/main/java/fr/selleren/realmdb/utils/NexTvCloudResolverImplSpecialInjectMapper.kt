/*
 * Subclasses Kodein's TypeReference so CloudMapper is available as a runtime type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import cloud.CloudMapper
import org.kodein.type.TypeReference

class NexTvCloudResolverImplSpecialInjectMapper : TypeReference<CloudMapper>()
