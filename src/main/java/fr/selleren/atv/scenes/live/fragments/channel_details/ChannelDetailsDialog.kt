package fr.selleren.atv.scenes.live.fragments.channel_details

import android.os.Bundle

import androidx.leanback.widget.d0_2

import app.injection

import channeldetails.DetailsEntry
import channeldetails.DetailsEntryPresenter
import channeldetails.DetailsHeader
import channeldetails.DetailsHeaderPresenter

import databinding.ChannelDetailsDialogBinding

import g2.a_2

import i7.f_2

import ib.e_2
import ib.l_2
import ib.t_2
import ib.u_2
import ib.v_2

import kotlin.jvm.internal.j_2

import org.kodein.type.TypeReference
import org.kodein.type.c_2
import org.kodein.type.i_2
import org.kodein.type.p_2

import r1.x_2

import resolvers.ChannelResolver

import ua.b0_2

import ui.BindingDialog
import ui.DialogStyle

import yh.c0_2
import yh.k0_2
import yh.z_2

class ChannelDetailsDialog : BindingDialog(e_2.a) {
    private val rowPresenter = DialogStyle(dialogSpec.id, false)
    /**
     * Stays false until arguments arrive. A missing from_live_tv key also reads as false.
     */
    private val fromLiveTv = cf.f_2.k(false)

    private val channelState = cf.f_2.k(null)
    /**
     * Built from channelState when the dialog is constructed, before any arguments are set.
     */
    private val itemsJob = c0_2.M(v_2(this, null), c0_2.u(c0_2.w(channelState), b0_2.S))

    private val rowsAdapter = androidx.leanback.widget.b_2()

    val channelResolverDelegate = c0_2.a(
        injection.a(),
        c_2(p_2.d(object : TypeReference<ChannelResolver>() {}.a) as i_2<ChannelResolver>, ChannelResolver::class.java)
    ).a(this, delegatedProperties[0])

    private val channelResolver: ChannelResolver
        get() = channelResolverDelegate.value as ChannelResolver

    /**
     * Super runs first so the bundle is stored even when it is null. A null bundle then leaves
     * every default in place and starts no job.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        if (args == null) return

        fromLiveTv.l(args.getBoolean("from_live_tv"))

        j_2.O(j_2.F(this), k0_2.a, null, u_2(this, args, null), 2)
    }

    /**
     * Both jobs share the scope passed in, so they stop and restart together with it.
     */
    override suspend fun launchRestartableJobs(scope: z_2) {
        val dispatcher = k0_2.a
        j_2.O(scope, dispatcher, null, l_2(this, null), 2)
        j_2.O(scope, dispatcher, null, t_2(this, null), 2)
    }

    /**
     * Rows are rendered by class, with DetailsHeader and DetailsEntry each getting their own
     * presenter.
     */
    override fun setupViews(binding: a_2, dialog: androidx.activity.k_2) {
        val viewBinding = binding as ChannelDetailsDialogBinding
        val adapter = rowsAdapter
        val selector = androidx.leanback.widget.l_2()
            .apply {
                c(DetailsHeader::class.java, DetailsHeaderPresenter())
                c(DetailsEntry::class.java, DetailsEntryPresenter())
            }
        viewBinding.grid.setAdapter(d0_2(adapter, selector))
    }

    override fun dialogStyle(): DialogStyle = rowPresenter

    companion object {
        @JvmField
        val delegatedProperties = arrayOf(
            x_2.m(ChannelDetailsDialog::class.java, "channelResolver",
                "getChannelResolver()Lfr/selleren/common/resolvers/ChannelResolver;")
        )

        @JvmField
        val factory = f_2(24, 0)
    }
}
