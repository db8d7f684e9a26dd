/*
 * Kodein type token for TaskManager, held in the superclass's generic argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.work

import org.kodein.type.TypeReference

class ModuleKtWorkBindDefault1 : TypeReference<TaskManager>()
