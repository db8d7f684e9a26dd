package fr.selleren.work

import org.kodein.type.TypeReference
import tasks.TaskStore

/**
 * Subclassing TypeReference keeps TaskStore as a runtime generic argument for Kodein lookups.
 */
class RefreshPlaylistTaskKtSpecialEagerInjectDefault1 : TypeReference<TaskStore>()
