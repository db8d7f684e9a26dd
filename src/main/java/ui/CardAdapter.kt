/*
 * Turns a leanback ObjectAdapter into focusable text cards, or into titled rows of cards when an
 * item is a Pair. ClassPresenterSelector walks up an item's class hierarchy, so a Pair reaches
 * RowPresenter and every other item falls back to CardPresenter. Each row binds a new nested
 * CardAdapter over its list and passes the same card type and click callback down, so clicks land
 * on cards and never on rows.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import com.sbelite.nexflixv3.R
import databinding.RowItemsBinding
import fr.selleren.common.utils.dp
import models.Category
import models.Channel
import models.Movie
import models.Series
import presenters.BaseRowViewHolder

/**
 * Shows [adapter]'s items as text cards of [type], and each (title, items) pair as a row of such cards; a click on a
 * card hands its item to [onItemClick].
 */
class CardAdapter(type: CardTypes, adapter: ObjectAdapter, private val onItemClick: (Any) -> Unit) :
    ItemBridgeAdapter(
        adapter,
        ClassPresenterSelector()
            .addClassPresenter(Pair::class.java, RowPresenter(type, onItemClick))
            .addClassPresenter(Any::class.java, CardPresenter(type)),
    ) {

    override fun onBind(viewHolder: ViewHolder) {
        // The item is read when the click happens, so a recycled holder reports the item it holds
        // now; Pair holders get no listener because their nested cards take the clicks.
        if (viewHolder.item !is Pair<*, *>) viewHolder.itemView.setOnClickListener { onItemClick(viewHolder.item) }
    }
}

/** The name an item shows on its card. */
fun titleOf(item: Any): String = when (item) {
    is Channel -> item.name
    is Movie -> item.name
    is Series -> item.name
    is Category -> item.name
    else -> item.toString()
}

/** A focusable text card, its colour telling focused, selected and other cards apart. */
fun cardView(context: Context) = TextView(context).apply {
    // Without focus, a D-pad remote could neither reach nor click the card.
    isFocusable = true
    setBackgroundResource(R.drawable.card)
    setTextColor(0xFFFFFFFF.toInt())
    // Padding is in raw pixels and is not scaled by density.
    setPadding(24, 16, 24, 16)
}

private class CardPresenter(private val type: CardTypes) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(cardView(parent.context).apply {
        // Only the width is set here: STANDARD's 200 dp becomes 400 px at density 2.0.
        width = screenMetrics(context).toPx(type.widthDp.dp)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = titleOf(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}

private class RowPresenter(private val type: CardTypes, private val onItemClick: (Any) -> Unit) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        BaseRowViewHolder(RowItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val (title, items) = item as Pair<*, *>
        val binding = (viewHolder as BaseRowViewHolder<*>).binding as RowItemsBinding
        binding.title.text = title.toString()
        // The pair's second value must be a List, or the cast throws; every bind replaces the
        // nested adapter with a new one.
        binding.rowItems.adapter = CardAdapter(type, ArrayObjectAdapter().apply { addAll(0, items as List<*>) }, onItemClick)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
