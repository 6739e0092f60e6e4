/*
 * Epoxy model that fills a reward card from an EdrVO, choosing between a loading state and a
 * points line with a call to action. When the user is logged out, bind shows only the progress bar
 * and returns early. Otherwise it formats the points text, then picks one action row by checking
 * login, card link and dollars in that order. It also sets the tooltip and chevron visibility. The
 * lateinit edrVO, onLogin and onLinkCard must be assigned before bind, and unbind hides the
 * progress bar, action text and tooltip so a recycled holder starts hidden.
 */
package com.zaldedex.mydeal.features.common.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.invisible
import com.zaldedex.module.common.setOnClick
import com.zaldedex.module.common.show
import com.zaldedex.mydeal.R
import currency.toPriceFormat
import edr.EdrVO
import imageloader.GlideLoader
import spannable.asClickableSpannable
import java.math.BigDecimal

abstract class EverydayRewardItem : EpoxyModelWithHolder<EverydayRewardItem.EverydayRewardHolder>() {

    lateinit var edrVO: EdrVO
    /**
     * The tooltip shows only when this flag and edrVO.showDollars are both true.
     */
    var tooltipEnabled: Boolean = false
    lateinit var onLogin: () -> Unit
    lateinit var onLinkCard: () -> Unit
    /**
     * When null, tapping the tooltip icon does nothing.
     */
    var onTooltipClick: (() -> Unit)? = null

    private fun handleTooltipClick(view: View) {
        onTooltipClick?.invoke()
    }

    override fun bind(holder: EverydayRewardHolder) {
        super.bind(holder)

        edrVO.apply {
            // Logged out acts as the loading state. return@apply leaves only the apply block, so
            // the tooltip and chevron keep their previous state, while GlideLoader.load below
            // still runs.
            if (isLoggedOut) {
                holder.progressBar.show()
                holder.tvPoints.invisible()
                holder.tvCTAText.invisible()
                holder.container.setOnClickListener(null)
                return@apply
            } else {
                holder.progressBar.hide()
                holder.tvPoints.show()
            }

            // The title resource takes different arguments: one (points) without a multiplier,
            // three (multiplier, points, multiplierDate) with one, e.g. multiplier null gives
            // getString(titleRes, points).
            val text = if (multiplier == null) {
                holder.context.getString(titleRes, points)
            } else {
                holder.context.getString(titleRes, multiplier, points, multiplierDate)
            }
            // Both branches pass the formatted points string; the multiplier branch also passes
            // the formatted multiplier string, and the click lambda is empty.
            holder.tvPoints.text = if (multiplier == null) {
                text.asClickableSpannable(
                    holder.context,
                    null,
                    2131296263,
                    holder.context.getColor(2131100730),
                    holder.context.getString(2132017560, points.toString())
                ) {}
            } else {
                text.asClickableSpannable(
                    holder.context,
                    null,
                    2131296263,
                    holder.context.getColor(2131100730),
                    holder.context.getString(2132017560, points.toString()),
                    holder.context.getString(2132017550, multiplier)
                ) {}
            }

            // The first failing check wins, so a logged-in user without a linked card gets the
            // link-card text and a container tap calls onLinkCard.
            if (!isLoggedIn) {
                holder.tvCTAText.show()
                holder.tvCTAText.text = holder.context.getString(2132017525)
                holder.container.setOnClick { onLogin() }
            } else if (!isCardLinked) {
                holder.tvCTAText.show()
                holder.tvCTAText.text = holder.context.getString(2132017527)
                holder.container.setOnClick { onLinkCard() }
            } else if (showDollars) {
                // Going through toString keeps the decimal text, e.g. 12.5 becomes
                // BigDecimal("12.5") before toPriceFormat. A null dollars value leaves edrDollars
                // null.
                val edrDollars = dollars?.let { BigDecimal(it.toString()).toPriceFormat() }
                holder.tvCTAText.show()
                holder.tvCTAText.text = holder.context
                    .getString(2132017542, edrDollars)
                    .asClickableSpannable(
                        holder.context,
                        null,
                        2131296263,
                        holder.context.getColor(2131100730),
                        holder.context.getString(2132017539, edrDollars)
                    ) {}

                // Clears any login or link-card handler left from an earlier bind of this recycled
                // view.
                holder.container.setOnClickListener(null)
            } else {
                holder.tvCTAText.hide()
                // No action row applies, so the text is hidden and the container is not clickable.
                holder.container.setOnClickListener(null)
            }

            if (tooltipEnabled && showDollars) {
                holder.containerTooltip.show()
                holder.ivTooltip.setOnClickListener { handleTooltipClick(it) }
            } else {
                holder.containerTooltip.hide()
            }

            // Uses GONE rather than INVISIBLE, so a hidden chevron takes no layout space.
            holder.ivChevron.visibility = if (showChevron) View.VISIBLE else View.GONE
        }

        GlideLoader.load(holder.view)
    }

    /**
     * Hiding these views on unbind means the next bind starts from a hidden progress bar, action
     * text and tooltip.
     */
    override fun unbind(holder: EverydayRewardHolder) {
        super.unbind(holder)
        holder.progressBar.hide()
        holder.tvCTAText.hide()
        holder.containerTooltip.hide()
    }

    /**
     * Each property looks up its view by layout id through the holder's bind delegate.
     */
    inner class EverydayRewardHolder : KotlinEpoxyHolder() {
        val container by bind<ViewGroup>(R.id.container)
        val tvPoints by bind<TextView>(R.id.tv_points)
        val tvCTAText by bind<TextView>(R.id.tv_cta_text)
        val containerTooltip by bind<LinearLayout>(R.id.container_tooltip)
        val ivTooltip by bind<ImageView>(R.id.iv_tooltip)
        val ivChevron by bind<ImageView>(R.id.iv_chevron)
        val progressBar by bind<ProgressBar>(R.id.progress_bar)
    }
}
