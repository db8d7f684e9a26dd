@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import org.kodein.type.TypeReference
import fr.selleren.work.TaskManager as TaskStore

/**
 * Subclassing TypeReference keeps TaskStore as a runtime generic argument for Kodein lookups.
 */
class RefreshPlaylistTaskKtSpecialEagerInjectDefault1 : TypeReference<TaskStore>()
