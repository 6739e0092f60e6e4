/*
 * Renders a product-page card about everyday reward points from the edrVO attribute. While edrVO
 * is loading, bind shows only the progress bar. Otherwise it fills the points, campaign,
 * call-to-action and dollars text views. Whether the card can be tapped, shows its chevron, gets a
 * stroke and gets content padding all follow edrVO.shouldShowPrompt(), and a tap calls onClicked.
 * Holders are reused, so every bind sets each view's state again.
 */
package com.zaldedex.mydeal.features.productdetails.item

import analytics.ViewUnmasker
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.invisible
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.mydeal.R
import com.google.android.material.card.MaterialCardView
import app.ui.extensions.applyClickableWords
import java.math.BigDecimal
import app.product.vo.EverydayRewardVO
import app.util2.formatScale

@EpoxyModelClass
abstract class EverydayRewardBoxItem : EpoxyModelWithHolder<EverydayRewardBoxItem.EverydayRewardBoxHolder>() {

    /**
     * Source of all state the card shows; Epoxy must set it before bind runs, or the lateinit
     * access throws.
     */
    @EpoxyAttribute
    lateinit var edrVO: EverydayRewardVO

    @EpoxyAttribute
    lateinit var onClicked: () -> Unit

    override fun bind(holder: EverydayRewardBoxHolder) {
        super.bind(holder)
        // While loading, the text views and chevron get invisible() rather than hide(). Any click
        // listener left by an earlier bind of this reused view is cleared.
        if (edrVO.isLoading) {
            holder.progressBar.show()
            holder.tvPoints.invisible()
            holder.tvCampaignText.invisible()
            holder.tvCTAText.invisible()
            holder.tvEdrDollars.invisible()
            holder.ivChevron.invisible()

            holder.container.setOnClickListener(null)
        } else {
            holder.progressBar.hide()
            holder.tvPoints.show()

            // The points value fills the whole sentence and also a second string, which is passed
            // as the words to style bold in warm red. The trailing lambda is empty.
            val pointsText =
                holder.context.getString(R.string.merchant_page_pdetails_edr_reward_points_text, edrVO.points?.toString())
            holder.tvPoints.text = pointsText.applyClickableWords(
                holder.context,
                null,
                R.font.bold,
                fontColor = holder.context.getColor(R.color.warm_red),
                arrayOf(holder.context.getString(R.string.merchant_page_pdetails_edr_points_text, edrVO.points.toString())),
            ) {}

            holder.tvCampaignText.isVisible = edrVO.hasCampaignText()
            if (holder.tvCampaignText.isVisible) {
                holder.tvCampaignText.text = edrVO.campaignText
            }

            // When the prompt is shown, a logged-out user is asked to log in first, and a
            // logged-in but unlinked user is asked to link. If both checks pass, the text is left
            // empty.
            holder.tvCTAText.isVisible = edrVO.needsEdrLink()
            if (holder.tvCTAText.isVisible) {
                holder.tvCTAText.text = when {
                    !edrVO.isLoggedIn -> holder.context.getString(R.string.merchant_page_pdetails_edr_sign_prompt_login)
                    !edrVO.isEDRLinked -> holder.context.getString(R.string.merchant_page_pdetails_edr_sign_prompt_link)
                    else -> ""
                }
            }

            holder.tvEdrDollars.isVisible = edrVO.isEdrActive()
            if (holder.tvEdrDollars.isVisible) {
                // edrDollars is turned into its string form, parsed into BigDecimal and then
                // passed to formatScale. If it is null, null is passed as the format argument.
                val edrDollars = edrVO.edrDollars?.let { BigDecimal(it.toString()).formatScale() }

                val dollarsText = holder.context
                    .getString(R.string.edr_dollars_pdp_txt, edrDollars)
                holder.tvEdrDollars.text = dollarsText.applyClickableWords(
                    holder.context,
                    null,
                    R.font.bold,
                    fontColor = holder.context.getColor(R.color.warm_red),
                    arrayOf(holder.context.getString(R.string.edr_dollars_pdp_bold_txt, edrDollars)),
                ) {}
            }

            // shouldShowPrompt() also drives the chevron, the stroke and the padding below, so
            // only a tappable card is drawn with the outlined look.
            holder.container.isClickable = edrVO.shouldShowPrompt()

            if (holder.container.isClickable) {
                holder.container.onDebouncedClick { onClicked() }
            }

            holder.ivChevron.isVisible = edrVO.shouldShowPrompt()
            holder.container.strokeWidth =
                if (edrVO.shouldShowPrompt()) {
                    holder.context.resources.getDimensionPixelSize(R.dimen.stroke_width)
                } else {
                    0
                }

            // Example: with the prompt shown, the content is padded dp_16 left and right and dp_12
            // top and bottom; without it, all four sides are 0.
            val dp =
                if (edrVO.shouldShowPrompt()) {
                    holder.context.resources.getDimensionPixelSize(R.dimen.dp_12)
                } else {
                    0
                }
            val dpInsetLeft =
                if (edrVO.shouldShowPrompt()) {
                    holder.context.resources.getDimensionPixelSize(R.dimen.dp_16)
                } else {
                    0
                }
            holder.container.setContentPadding(
                dpInsetLeft,
                dp,
                dpInsetLeft,
                dp,
            )
        }
        // Runs after both branches, so the whole card view goes to ViewUnmasker on every bind.
        ViewUnmasker.unmask(holder.view)
    }

    /**
     * Resets two views that every bind sets again before the holder is reused.
     */
    override fun unbind(holder: EverydayRewardBoxHolder) {
        super.unbind(holder)
        holder.progressBar.hide()
        holder.tvCTAText.hide()
    }

    /**
     * Inner class, so each holder keeps a reference to its model instance; each view is found by
     * id through the delegated bind.
     */
    inner class EverydayRewardBoxHolder : KotlinEpoxyHolder() {
        val container: MaterialCardView by bind(R.id.container)
        val tvPoints: TextView by bind(R.id.tv_points)
        val tvCampaignText: TextView by bind(R.id.tv_campaign_text)
        val tvCTAText: TextView by bind(R.id.tv_cta_text)
        val tvEdrDollars: TextView by bind(R.id.tv_edr_dollars)
        val ivChevron: ImageView by bind(R.id.iv_chevron)
        val progressBar: ProgressBar by bind(R.id.progress_bar)
    }
}
