package fr.selleren.atv.scenes.live.fragments.channel_details

import ai.a_2

import android.os.Build

import androidx.leanback.widget.d1_2

import app.injection

import channeldetails.EpgProgramPresenter

import databinding.ChannelEpgDialogBinding

import entities.Identifier

import fr.selleren.atv.ui.views.VerticalGrid

import h7.d_2

import ib.a0_2
import ib.d0_2
import ib.g0_2

import java.io.Serializable
import java.time.format.DateTimeFormatter

import kotlin.jvm.internal.j_2

import org.kodein.type.TypeReference
import org.kodein.type.c_2
import org.kodein.type.i_2
import org.kodein.type.p_2

import r1.x_2

import resolvers.ChannelResolver
import resolvers.EpgResolver

import ui.BindingDialog
import ui.DialogStyle

import yh.c0_2
import yh.k0_2
import yh.z_2

import ze.u_2

class ChannelEpgDialog : BindingDialog(ib.w_2.a) {
    private val rowPresenter = DialogStyle(dialogSpec.id, false)
    /**
     * When the buffer is full, the oldest pending event is dropped, so the newest one is kept.
     */
    private val epgEvents = a5.x_2.b(1, 1, a_2.DROP_OLDEST)

    private val sourceState = cf.f_2.k(u_2.a)

    private val rowsAdapter = androidx.leanback.widget.b_2()

    val channelResolverDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<ChannelResolver>() {}.a) as i_2<ChannelResolver>, ChannelResolver::class.java)
    ).a(this, delegatedProperties[0])

    val epgResolverDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<EpgResolver>() {}.a) as i_2<EpgResolver>, EpgResolver::class.java)
    ).a(this, delegatedProperties[1])

    private val selectedIndex = cf.f_2.k(0)

    /**
     * Full weekday name, two-digit day and full month name, in the default locale since none is
     * given.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")

    /**
     * Runs in the given scope, so the id is read again each time the jobs restart.
     */
    override suspend fun launchRestartableJobs(scope: z_2) {
        val bundle = S()
        // API 33 and above takes a separate path. Older versions cast the untyped getSerializable
        // result.
        val serializable: Serializable? = if (!bundle.containsKey("channel_id")) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            androidx.activity.g_2.v(bundle)
        } else {
            bundle.getSerializable("channel_id") as Identifier
        }
        // Without a channel id, none of the jobs below start.
        val id = serializable as Identifier? ?: return

        val dispatcher = k0_2.a
        // Only the first job receives the id. The others take just the dialog.
        j_2.O(scope, dispatcher, null, ib.x_2(this, id, null), 2)
        j_2.O(scope, dispatcher, null, a0_2(this, null), 2)
        j_2.O(scope, dispatcher, null, d0_2(this, null), 2)
        j_2.O(scope, dispatcher, null, g0_2(this, null), 2)
        j_2.O(scope, dispatcher, null, ib.k0_2(this, null), 2)
    }

    override fun setupViews(binding: g2.a_2, dialog: androidx.activity.k_2) {
        val viewBinding = binding as ChannelEpgDialogBinding
        val adapter = androidx.leanback.widget.d0_2(rowsAdapter, d1_2(EpgProgramPresenter()))
        val grid: VerticalGrid = viewBinding.grid
        grid.setAdapter(adapter)
        grid.setOnExitListener(t0.r_2(this, 11))
    }

    override fun dialogStyle(): DialogStyle = rowPresenter

    companion object {
        @JvmField
        val delegatedProperties = arrayOf(
            x_2.m(ChannelEpgDialog::class.java, "channelResolver",
                "getChannelResolver()Lfr/selleren/common/resolvers/ChannelResolver;"),
            x_2.m(ChannelEpgDialog::class.java, "epgResolver", "getEpgResolver()Lfr/selleren/common/resolvers/EpgResolver;")
        )

        @JvmField
        val factory = d_2(24, 0)
    }
}
