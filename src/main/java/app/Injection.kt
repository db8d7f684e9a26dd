package app

import org.kodein.di.DIAware

/** The app's one DI container, built by [fr.selleren.atv.App] when the process starts. */
lateinit var injection: DIAware
