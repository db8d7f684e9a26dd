/*
 * Declares an interface with no members, usable only as a type.
 */
package fr.selleren.common.utils

interface ActionHandler
