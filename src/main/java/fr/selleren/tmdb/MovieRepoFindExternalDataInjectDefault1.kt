/*
 * Kodein type token for ExternalDataProvider, with the generic type held by its superclass
 * declaration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.tmdb

import external.ExternalDataProvider
import org.kodein.type.TypeReference

class MovieRepoFindExternalDataInjectDefault1 : TypeReference<ExternalDataProvider>()
