/*
 * Subclasses Kodein's TypeReference so SyncHandler survives erasure as a runtime type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.realmdb.utils

import org.kodein.type.TypeReference
import sync.SyncHandler

class NexTvCloudResolverImplLaunchSyncNestedEagerInject : TypeReference<SyncHandler>()
