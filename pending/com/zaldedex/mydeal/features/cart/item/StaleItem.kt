/*
 * Renders a group of stale cart items as a title followed by one white line per item, each
 * formatted with R.string.label_bullet, inside a LinearLayout. Taps on those lines and on the
 * close button are passed to callbacks the caller supplies. Epoxy calls bind, which rebuilds the
 * rows through Holder.setView and then attaches listeners to whatever rows exist at that moment.
 * unbind removes the rows and disposes the close-button subscription that bind created.
 */
package com.zaldedex.mydeal.features.cart.item

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.highlightText
import com.zaldedex.module.common.rxClick
import com.zaldedex.module.domain.features.cart.ItemLinkEntity
import com.zaldedex.module.domain.features.cart.StaleItemGroup
import com.zaldedex.module.domain.features.cart.StaleItemInfo
import com.zaldedex.mydeal.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class StaleItem : EpoxyModelWithHolder<StaleItem.Holder>() {

    lateinit var staleItemGroup: StaleItemGroup
    var groupInfo: StaleItemInfo? = null
    var onCloseClick: ((view: View) -> Unit)? = null
    var onItemLinkClick: ((itemLink: ItemLinkEntity) -> Unit)? = null
    var onObjectClick: ((value: Any) -> Unit)? = null

    /**
     * Recreated on every bind and disposed in unbind, so unbind relies on a preceding bind having
     * initialised it, and each bind's subscription lives in its own container.
     */
    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: Holder) {
        super.bind(holder)

        disposable = CompositeDisposable()

        // A recycled holder still carries the rows of the previous group, so clearing first keeps
        // setView from appending a second copy.
        holder.items.removeAllViews()
        holder.setView(staleItemGroup, groupInfo)

        // Set a click listener to all items
        holder.items.forEach { view ->
            view.setOnClickListener { v ->
                if (v.tag != null) {
                    // Only item rows carry a tag, so taps on the title label are ignored. This
                    // loop must run after setView because it reaches only the children present at
                    // that moment.
                    onItemLinkClick?.invoke(v.tag as ItemLinkEntity)
                }
            }
        }

        // Set listener for close button click
        val closeClicked = onCloseClick
        // With no callback, the close button gets no subscription at all.
        if (closeClicked != null) {
            holder.btnClose.rxClick(closeClicked).addTo(disposable)
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.items.removeAllViews()
        disposable.dispose()
    }

    class Holder : KotlinEpoxyHolder() {

        val btnClose: AppCompatImageView by bind(R.id.btnClose)
        val items: LinearLayout by bind(R.id.tvItems)

        fun setView(staleItemGroup: StaleItemGroup, groupInfo: StaleItemInfo?) {

            val ctx = this.context

            // An empty group adds nothing, not even the title.
            if (staleItemGroup.items.isNotEmpty()) {
                val label = TextView(ctx)

                // The title is also passed as its own highlighted string, rendered with the
                // semibold font and white as the link colour.
                label.text = staleItemGroup.title.highlightText(
                    ctx = ctx,
                    linkify = null,
                    fontRes = R.font.inter_semibold,
                    linkifyColour = Color.WHITE,
                    highlightedStrings = arrayOf(
                        staleItemGroup.title
                    )
                ) { }

                items.addView(label)

                val availableItems = staleItemGroup.items.map { itemLinkEntity ->
                    val tv = TextView(ctx).apply {
                        typeface = ResourcesCompat.getFont(context, R.font.inter_medium)

                        setTextColor(Color.parseColor("#ffffff"))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = context.getString(R.string.label_bullet, itemLinkEntity.name)

                        // The tag is what the click listener in bind reads back and hands to
                        // onItemLinkClick.
                        tag = itemLinkEntity.itemLink
                    }

                    items.addView(tv)

                    tv
                }
            }
        }
    }
}
