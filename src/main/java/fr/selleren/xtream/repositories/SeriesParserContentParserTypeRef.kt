/*
 * Captures ContentParser as a Kodein TypeReference, the same type the channel and movie references
 * capture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.xtream.repositories

import parser.ContentParser
import org.kodein.type.TypeReference

class SeriesParserContentParserTypeRef : TypeReference<ContentParser>()
