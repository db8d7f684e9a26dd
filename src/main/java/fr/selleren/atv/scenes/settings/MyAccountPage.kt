package fr.selleren.atv.scenes.settings

import auth.AuthResolverImpl
import coroutine.Scope
import di.injection
import org.kodein.di.instance
import page.PageCompose
import resolvers.AuthResolver
import state.stateOf

class MyAccountPage : PageCompose() {
    private val resolver: AuthResolver by injection.di.instance()
    /**
     * The cast throws ClassCastException if the bound AuthResolver is any other implementation; it
     * runs at construction, so resolver is fetched then too.
     */
    private val accountState = (resolver as AuthResolverImpl).accountStatusFlow()

    private var items: List<Any> = emptyList()
    val accountInfo = stateOf<Any?>(null)
    val errorMessage = stateOf<String?>(null)

    // Implemented in native code.
    external override suspend fun doOnResume(scope: Scope)

    external override suspend fun getItems(): Any?
}
