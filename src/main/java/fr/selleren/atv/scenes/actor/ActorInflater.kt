/*
 * Wraps ActorBinding.inflate as a function value, so code taking a (LayoutInflater, ViewGroup?,
 * Boolean) inflater can be given this object.
 */
package fr.selleren.atv.scenes.actor

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ActorBinding

/** A single stateless instance, usable wherever an inflate function for ActorBinding is expected. */
object ActorInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActorBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ActorBinding =
        ActorBinding.inflate(inflater, group, attachToParent)
}
