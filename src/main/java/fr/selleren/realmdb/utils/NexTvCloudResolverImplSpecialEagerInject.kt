/*
 * Captures CloudSettings as a runtime type through Kodein's TypeReference generic superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import cloud.CloudSettings
import org.kodein.type.TypeReference

class NexTvCloudResolverImplSpecialEagerInject : TypeReference<CloudSettings>()
