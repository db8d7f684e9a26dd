/*
 * Kodein type token for the Android Context, held in the superclass's generic argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import android.content.Context
import org.kodein.type.TypeReference

class TaskManagerImplSpecialInjectDefault1 : TypeReference<Context>()
