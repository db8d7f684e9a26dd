/*
 * Shows an actor's profile and filmography as rows in a Leanback list. One ArrayObjectAdapter
 * holds the rows, and the bound view shows it through an ItemBridgeAdapter that picks a presenter
 * by item class. On each resume, one coroutine loads the rows on the main thread. The resume call
 * itself collects three event flows and reloads on every combined emission, cancelling any reload
 * still running.
 */
package fr.selleren.atv.scenes.actor

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter

import actors.ProfileItem

import base.BaseFragment

import app.injection

import actors.ActorItem
import actors.ActorResolver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import org.kodein.di.instance

import databinding.ActorBinding

class ActorFragment : BaseFragment<ActorBinding>(ActorInflater) {
    /**
     * Resolved through Kodein when first read, which happens in loadInitialData.
     */
    private val resolver: ActorResolver by injection.di.instance()

    private val loading = MutableStateFlow(false)
    /**
     * The ItemBridgeAdapter set in onViewBound reads this adapter, and each load replaces all of
     * its rows.
     */
    private val adapter = ArrayObjectAdapter()

    /**
     * Replay 1 plus one extra slot with DROP_OLDEST: emits never suspend, and only the newest
     * pending event is kept. Each starts with one event, so the events are handled from the first
     * resume on.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }
    private val retryEvents = MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }
    private val selectionEvents = MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }

    override suspend fun doOnResume(scope: CoroutineScope) {
        super.doOnResume(scope)

        // Launched so this first load runs alongside the event collection below; adapter updates
        // stay on the main thread.
        scope.launch(Dispatchers.Main) {
            loadInitialData()
        }

        // combine emits only once all three flows hold a value, and the replayed initial events
        // supply that at once, so a reload also starts here. Collecting shared flows never
        // completes, so this call suspends until the scope is cancelled.
        combine(
            refreshEvents,
            retryEvents,
            selectionEvents
        ) { _, _, _ -> }.collectLatest {
            handleEvents()
        }
    }

    private val presenterSelector = ClassPresenterSelector().apply {
        addClassPresenter(ActorItem::class.java, ActorPresenter())
        addClassPresenter(ProfileItem::class.java, ProfilePresenter())
    }

    override fun onViewBound(binding: ActorBinding) {
        binding.recyclerView.apply {
            setAdapter(ItemBridgeAdapter(this@ActorFragment.adapter, presenterSelector))
        }
    }

    /** Fills the rows with the profile and the filmography of the actor in the actor_id argument. */
    private suspend fun loadInitialData() {
        loading.value = true
        // requireArguments throws if the fragment has no arguments, and getLong returns 0 when
        // actor_id is absent.
        val actorId = requireArguments().getLong("actor_id")
        // A failed profile lookup becomes null here, and listOfNotNull then drops it.
        val profile = resolver.getProfile(actorId).getOrNull()
        val works = resolver.getCredits(actorId).getOrDefault(emptyList())
        // The profile comes first, then the credits: a profile and 3 credits give 4 rows. If both
        // calls fail, the list is empty.
        adapter.setItems(listOfNotNull(profile) + works, null)
        loading.value = false
    }

    private suspend fun handleEvents() {
        loadInitialData()
    }
}
