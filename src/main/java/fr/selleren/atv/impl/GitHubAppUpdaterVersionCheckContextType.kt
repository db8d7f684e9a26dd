package fr.selleren.atv.impl

import android.content.Context

import org.kodein.type.TypeReference

/**
 * Captures Context as a runtime type token for Kodein instance resolution.
 */
class GitHubAppUpdaterVersionCheckContextType : TypeReference<Context>()
