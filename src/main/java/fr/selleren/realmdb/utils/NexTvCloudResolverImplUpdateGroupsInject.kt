/*
 * Captures UrlResolver as a runtime type token by subclassing Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import cloud.UrlResolver
import org.kodein.type.TypeReference

class NexTvCloudResolverImplUpdateGroupsInject : TypeReference<UrlResolver>()
