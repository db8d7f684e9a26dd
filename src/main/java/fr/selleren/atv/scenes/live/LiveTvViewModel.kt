package fr.selleren.atv.scenes.live

import androidx.appcompat.widget.r3_2
import androidx.lifecycle.a1_2

import app.injection

import bi.t1_2

import cf.f_2

import entities.Channel

import fb.p0_2
import fb.r0_2
import fb.t0_2
import fb.v0_2

import kotlin.jvm.internal.j_2

import livetv.LiveState
import livetv.PlaybackState
import livetv.PlayerState
import livetv.ReplayState

import notices.Notice

import org.kodein.type.TypeReference
import org.kodein.type.c_2
import org.kodein.type.i_2
import org.kodein.type.p_2

import q2.h_2

import r1.x_2

import resolvers.ChannelResolver
import resolvers.EpgResolver
import resolvers.PlaylistResolver

import ui.Notifier

import utils.AppState
import utils.Preferences

import wh.b_2

import yh.c0_2
import yh.k0_2
import yh.v1_2

import ze.t_2

class LiveTvViewModel : a1_2() {
    var job: v1_2? = null

    /**
     * The index into delegatedProperties must match this property's entry in the companion array.
     * The same holds for the four delegates below.
     */
    val preferencesDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<Preferences>() {}.a) as i_2<Preferences>, Preferences::class.java)
    ).a(this, delegatedProperties[0])

    val appStateDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<AppState>() {}.a) as i_2<AppState>, AppState::class.java)
    ).a(this, delegatedProperties[1])

    val channelResolverDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<ChannelResolver>() {}.a) as i_2<ChannelResolver>, ChannelResolver::class.java)
    ).a(this, delegatedProperties[2])

    val epgResolverDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<EpgResolver>() {}.a) as i_2<EpgResolver>, EpgResolver::class.java)
    ).a(this, delegatedProperties[3])

    val playlistResolverDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<PlaylistResolver>() {}.a) as i_2<PlaylistResolver>, PlaylistResolver::class.java)
    ).a(this, delegatedProperties[4])

    val preferences: Preferences
        get() = preferencesDelegate.value as Preferences

    val appState: AppState
        get() = appStateDelegate.value as AppState

    val channelResolver: ChannelResolver
        get() = channelResolverDelegate.value as ChannelResolver

    val playerState = f_2.k(PlayerState.None)

    val channels = f_2.k(t_2.a)
    val epgs = f_2.k(t_2.a)

    val selectedChannel = f_2.k(null)
    val selectedProgram = f_2.k(null)

    val seekState = r3_2(6)

    /**
     * Kotlin runs initializers in declaration order, so every state field above is already set
     * when these four jobs launch. A field declared after this block would not be.
     */
    init {
        val dispatcher = k0_2.a
        j_2.O(c0_2.G(this), dispatcher, null, p0_2(this, null), 2)
        j_2.O(c0_2.G(this), dispatcher, null, r0_2(this, null), 2)
        j_2.O(c0_2.G(this), dispatcher, null, t0_2(this, null), 2)
        j_2.O(c0_2.G(this), dispatcher, null, v0_2(this, null), 2)
    }

    /**
     * Uses the channel at the selected index. When no channel is found there, the call does
     * nothing.
     */
    fun maybeReplayOrSeek(at: Float, then: (b_2) -> Unit) {
        val state = seekState
        val items = (state.b as t1_2<*>).value as List<*>
        val channel = ze.r_2.a2(((state.e as t1_2<*>).value as Number).toInt(), items) as Channel? ?: return

        // Only live and replay states react. Any other playback state ignores the request.
        when (val current = (state.a as t1_2<*>).value as PlaybackState) {
            is LiveState -> {
                // From live, a passing check switches to a replay of the chosen channel that keeps
                // the current source. Otherwise the user only gets a notice.
                if (a5.x_2.l(current.source.origin, channel)) {
                    val position = b_2.r(a5.x_2.E(channel), at.toDouble())
                    (state.a as t1_2<Any?>).l(ReplayState(channel, current.source, position))
                } else {
                    Notifier.show(Notice.REPLAY_UNAVAILABLE)
                }
            }

            is ReplayState -> {
                // A different channel starts a new replay instead of seeking, and then is not
                // called.
                if (current.channel != channel) {
                    val position = b_2.r(a5.x_2.E(channel), at.toDouble())
                    (state.a as t1_2<Any?>).l(ReplayState(channel, current.source, position))
                } else {
                    // Same channel already replaying: only seek
                    val position = b_2.r(
                        a5.x_2.E(channel),
                        (h_2.s(at.toDouble(), nf.d_2()) as Number).toDouble()
                    )
                    // This is the only path that calls then, and it leaves the playback state
                    // unchanged.
                    then(b_2(position))
                }
            }

            else -> {}
        }
    }

    /**
     * Order matters, because each delegate above looks up its entry by index.
     */
    companion object {
        @JvmField
        val delegatedProperties = arrayOf(
            x_2.m(LiveTvViewModel::class.java, "preferences",
                "getPreferences()Lfr/selleren/common/utils/Preferences;"),
            x_2.m(LiveTvViewModel::class.java, "appState", "getAppState()Lfr/selleren/common/utils/AppState;"),
            x_2.m(LiveTvViewModel::class.java, "channelResolver",
                "getChannelResolver()Lfr/selleren/common/resolvers/ChannelResolver;"),
            x_2.m(LiveTvViewModel::class.java, "epgResolver", "getEpgResolver()Lfr/selleren/common/resolvers/EpgResolver;"),
            x_2.m(LiveTvViewModel::class.java, "playlistResolver",
                "getPlaylistResolver()Lfr/selleren/common/resolvers/PlaylistResolver;")
        )
    }
}
