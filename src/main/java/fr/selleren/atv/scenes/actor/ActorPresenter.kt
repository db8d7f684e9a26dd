package fr.selleren.atv.scenes.actor

import actors.ActorItem
import presenters.TextPresenter

/** A work of the actor's filmography: its title and the part played. */
class ActorPresenter : TextPresenter<ActorItem>({ listOfNotNull(it.title ?: it.name, it.character).joinToString(" - ") })
