/*
 * Shows the account's status and any error from the auth service. The injected AuthResolver must
 * be an AuthResolverImpl, since the status flow is taken through that cast when the page is built.
 * doOnResume stores each status in two state flows and calls reload, and getItems then reads those
 * flows to build the rows.
 */
package fr.selleren.atv.scenes.settings

import app.injection
import com.sbelite.nexflixv3.R
import fr.selleren.atv.impl.AuthResolverImpl
import fr.selleren.common.entities.nextv_cloud.PremiumEntities
import fr.selleren.common.resolvers.AuthResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.instance
import page.PageCompose
import page.PageItem

class MyAccountPage : PageCompose() {
    private val resolver: AuthResolver by injection.di.instance()
    private val accountState = (resolver as AuthResolverImpl).accountStatusFlow()

    private var items: List<Any> = emptyList()
    val accountInfo = MutableStateFlow<Any?>(null)
    val errorMessage = MutableStateFlow<String?>(null)

    /** Shows the account's status each time the service tells it, or why it could not. */
    override suspend fun doOnResume(scope: CoroutineScope) {
        // collect keeps running for as long as the flow emits, so doOnResume does not return while
        // the page is collecting.
        accountState.collect { status ->
            accountInfo.value = status.getOrNull()
            // Falls back to toString when the exception has no message, so an error row is still
            // shown.
            errorMessage.value = status.exceptionOrNull()?.let { it.message ?: it.toString() }
            reload()
        }
    }

    /** The device's authorisation, and the service's error if there is one. */
    override suspend fun getItems(): Any? {
        val authorization = (accountInfo.value as PremiumEntities.UserStatus?)?.authorization
        // listOfNotNull drops the error row when there is no message. The status text is picked by
        // the enum's ordinal, so the string array needs one entry per constant; ordinal 2, for
        // example, shows the third entry.
        items = listOfNotNull(
            PageItem(getString(R.string.account_status), authorization?.let { resources.getStringArray(R.array.authorization_status)[it.ordinal] }.orEmpty()),
            errorMessage.value?.let { PageItem(getString(R.string.account_error), it) },
        )
        return items
    }
}
