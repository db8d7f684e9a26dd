package fr.selleren.atv.scenes.settings

import actions.PageActions
import android.os.Bundle
import app.injection
import collections.EmptyItems
import coroutines.Providers
import coroutines.WorkScope
import listeners.PageListeners
import org.kodein.type.generic
import pages.ItemBinder
import pages.ItemsAdapter
import pages.PageMode
import presenters.ItemPresenter
import screens.ListScreen
import state.Completion
import state.StateFlows
import utils.Preferences
import views.PageView

class HomeUiPage : ListScreen(PageMode.instance) {
    /**
     * Entries start as the shared empty list until the page loads them.
     */
    private val entries = StateFlows.create(EmptyItems.instance)
    private val preferences: Preferences by Providers.instance(injection.container(), generic<Preferences>())
    /**
     * This is built during construction, so PageActions and PageListeners receive a page whose
     * presenter is still unset. Do not use it from their constructors.
     */
    private val adapter = run {
        val actions = PageActions(this, 28)
        val listeners = PageListeners(this, 2)
        ItemsAdapter(ItemBinder(listeners, actions))
    }
    private val presenter = ItemPresenter(3)

    override external fun A(p0: Bundle?)

    override external fun Y(p0: WorkScope, p1: Completion): Any?

    override external fun Z(p0: PageView)

    override external fun c0(p0: PageView)
}
