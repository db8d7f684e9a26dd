/*
 * A marker type with no members, adding no behaviour.
 */
package fr.selleren.common.resolvers

interface EntryResolver
