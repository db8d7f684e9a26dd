package fr.selleren.work

import android.content.Context
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps Context as a runtime generic argument for Kodein lookups.
 */
class TaskManagerImplSpecialInjectDefault1 : TypeReference<Context>()
