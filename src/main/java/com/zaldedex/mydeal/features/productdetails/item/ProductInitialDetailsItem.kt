/*
 * Renders the top block of a product details screen as an Epoxy model: title, rating, review
 * count, price text, share and wishlist buttons, and a wrapping FlexboxLayout row of deal labels.
 * All inputs are public properties that the caller sets before bind, and the lateinit ones throw
 * if left unset. bind creates a fresh CompositeDisposable that collects every click subscription,
 * and unbind disposes it, so each bind is paired with the next unbind. availabilityStatus picks
 * the path: AVAILABLE runs bindPricing and bindLabels, SOLD_OUT and UNAVAILABLE add a status chip
 * and hide the optional price views, and any other status only hides them. The nested holder looks
 * up the views and builds the label TextViews, timer chronometers and rounded backgrounds that
 * bindLabels places.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.product.vo.TimerItemVO
import app.productdetails.vo.PricingVO
import app.ui.extensions.screenWidth
import app.ui.extensions.toPx
import app.util2.formatScale
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.common.throttleClicks
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.domain.utils.formatCount
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.zaldedex.mydeal.features.productdetails.item.ProductInitialDetailsItem.ProductInitialDetailsHolder
import timber.log.Timber
import java.math.BigDecimal

/**
 * Abstract model whose properties carry the data for one bind; the holder type is
 * ProductInitialDetailsHolder.
 */
abstract class ProductInitialDetailsItem : EpoxyModelWithHolder<ProductInitialDetailsHolder>() {
    val itemId: Long = 0

    /**
     * Replaced on every bind and disposed in unbind, so unbind before any bind throws because the
     * property is still uninitialized.
     */
    private lateinit var disposable: CompositeDisposable

    lateinit var productName: String

    /**
     * Passed straight to the rating bar.
     */
    var rating: Float = 0f

    /**
     * Values above 1 use the plural string with formatCount; 0 and 1 both use the singular string
     * with the raw number.
     */
    var reviewCount: Int = 0

    /**
     * Read by bindPricing and by the RRP tooltip listener, so it must be set whenever the status
     * is AVAILABLE.
     */
    lateinit var pricingVO: PricingVO

    /**
     * Formatted by bindSalePriceText for both AVAILABLE and SOLD_OUT.
     */
    lateinit var salePrice: BigDecimal

    /**
     * When true the sale price is prefixed with the from-price label and a space.
     */
    open var fromPriceEnabled: Boolean = false

    lateinit var availabilityStatus: AvailabilityStatus

    /**
     * Called from the share button's click subscription registered in bind.
     */
    lateinit var onClickShare: () -> Unit

    /**
     * Attached to the whole rating container; null removes any earlier listener.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Chooses the filled or outlined heart, and the wishlist click reports its inverse as the
     * requested state.
     */
    open var wishlisted: Boolean = false

    /**
     * Null means no timer labels and no end-date text are added by bindLabels.
     */
    var timerItemVO: TimerItemVO? = null

    /**
     * Handed to createTimerLabel and invoked when a ticking timer finds the deal no longer ending
     * soon.
     */
    var onTimerFinished: (() -> Unit)? = null

    /**
     * Order matters: bindLabels uses neighbouring entries to place dot separators and to force
     * line wraps.
     */
    var displayLabel: List<DisplayLabelVO> = emptyList()

    /**
     * Shown as "Save ..." only when pricingVO has a was price and this is neither null nor empty.
     */
    var saveAmount: String? = null

    /**
     * Takes priority over wishlisted: while true the heart is hidden and the progress spinner is
     * shown.
     */
    var wishlistLoading: Boolean = false

    lateinit var onRrpClicked: ((String) -> Unit)

    lateinit var onWasPriceClicked: ((String) -> Unit)

    /**
     * Receives the state the user asks for, which is the opposite of the current wishlisted value.
     */
    lateinit var onWishlistClicked: ((wishlisted: Boolean) -> Unit)

    /**
     * Binds every view from the properties in a fixed order: share and wishlist first, then title
     * and rating, then clears the tag row and fills it according to availabilityStatus.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(holder: ProductInitialDetailsHolder) {
        super.bind(holder)
        // A new container is needed because unbind disposed the previous one, and a disposed
        // CompositeDisposable disposes anything added to it.
        disposable = CompositeDisposable()

        holder.btnShare.throttleClicks(1000L) {
            onClickShare()
        }.addTo(disposable)

        // Outside AVAILABLE both the heart and the spinner are gone; inside it, alpha rather than
        // visibility swaps them, so the spinner keeps its place in the layout.
        holder.btnWishList.isVisible =
            availabilityStatus == AvailabilityStatus.AVAILABLE
        holder.progressWishlist.isVisible =
            availabilityStatus == AvailabilityStatus.AVAILABLE

        if (availabilityStatus == AvailabilityStatus.AVAILABLE) {
            when {
                // For example wishlistLoading = true with wishlisted = true still shows only the
                // spinner.
                wishlistLoading -> {
                    holder.btnWishList.hide()
                    holder.progressWishlist.alpha = 1F
                }

                wishlisted -> {
                    holder.progressWishlist.alpha = 0F
                    holder.btnWishList.show()
                    holder.btnWishList.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.baseline_favorite_filled
                        )
                    )
                }

                !wishlisted -> {
                    holder.progressWishlist.alpha = 0F
                    holder.btnWishList.show()
                    holder.btnWishList.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.context,
                            R.drawable.baseline_favorite_border_80
                        )
                    )
                }
            }
        }
        // With wishlisted = false a click calls onWishlistClicked(true).
        holder.btnWishList.onDebouncedClick {
            onWishlistClicked(!wishlisted)
        }.addTo(disposable)

        holder.textTitle.text = productName

        holder.textScore.paintFlags = holder.textScore.paintFlags

        // Set the review count text with the appropriate string resource
        holder.textScore.text = holder.context.run {
            // For example reviewCount = 1 or 0 gives the singular string, while 1200 gives the
            // plural string with the formatCount text.
            if (reviewCount > 1) {
                getString(R.string.review_count_plural, reviewCount.formatCount())
            } else {
                getString(R.string.review_count_singular, reviewCount)
            }
        }

        holder.ratingBar.rating = rating

        holder.ratingContainer.setOnClickListener(clickListener)

        // The holder's views are reused across binds, so old tags are cleared before any new ones
        // are added.
        holder.layoutTag.removeAllViews()

        when (availabilityStatus) {
            AvailabilityStatus.AVAILABLE -> {
                bindPricing(
                    holder,
                    holder.context.getColor(R.color.colorPrimary)
                )
                bindLabels(holder)
            }

            AvailabilityStatus.SOLD_OUT,
            AvailabilityStatus.UNAVAILABLE -> {
                // Only reached for SOLD_OUT or UNAVAILABLE, so anything other than SOLD_OUT gets
                // the unavailable title.
                val statusStringRes =
                    if (availabilityStatus == AvailabilityStatus.SOLD_OUT) R.string.status_sold_out_title else R.string.status_unavailable_title

                // Availability status chip
                val chip = holder.createLabelView(
                    context = holder.context,
                    labelString = holder.context.getString(statusStringRes)
                ).also {
                    // Overrides the label text colour set by createLabelView so the chip shows
                    // white text on the primary colour.
                    it.background = holder.createRoundedBackground(ContextCompat.getColor(it.context, R.color.colorPrimary))
                    it.setTextColor(Color.WHITE)
                }

                val param = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                    // Same top margin every tag in layoutTag uses, so chips and labels line up
                    // when the row wraps.
                    setMargins(0, 10.toPx(holder.context), 0, 0)
                }
                holder.layoutTag.addView(chip, param)

                // Hide optional views
                hideOptionalViews(holder)

                // The sale price comes after hideOptionalViews because bindSalePriceText makes
                // textNewPrice visible again; reversing the order would leave the price hidden.
                if (availabilityStatus == AvailabilityStatus.SOLD_OUT) {
                    bindSalePriceText(
                        holder,
                        holder.context.getColor(R.color.strikethroughPriceColor)
                    )

                    // On sold out, set the Items Sold label
                    val labelItemsSold =
                        displayLabel.firstOrNull { it.labelType == LabelType.ITEMS_SOLD }

                    // Only the first ITEMS_SOLD label is used; sold-out products show no other
                    // deal labels.
                    labelItemsSold?.let { label ->
                        val labelView = holder.createDealLabel(
                            holder.context,
                            label
                        )
                        val paramSoldLabel = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(0, 10.toPx(holder.context), 0, 0)
                        }
                        holder.layoutTag.addView(labelView, paramSoldLabel)
                    }
                }
            }

            else -> {
                // Hide optional views
                hideOptionalViews(holder)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPricing(holder: ProductInitialDetailsHolder, salePriceColor: Int) {
        bindSalePriceText(holder, salePriceColor)

        holder.textWasPriceLabel.isVisible = pricingVO.hasWasPrice
        // Both a was price and a non-empty saveAmount are required, and the same test guards the
        // text below.
        holder.textSaveAmount.isVisible =
            pricingVO.hasWasPrice && !saveAmount.isNullOrEmpty()

        if (pricingVO.hasWasPrice && !saveAmount.isNullOrEmpty()) {
            // The "Save " prefix is joined directly to saveAmount, for example saveAmount "$10"
            // gives "Save $10".
            holder.textSaveAmount.text = "Save $saveAmount"
        }

        holder.textWasPrice.apply {
            isVisible = pricingVO.hasWasPrice
            // OR-ing the flag keeps existing paint flags and makes repeated binds add
            // strike-through only once.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The first $ is a literal dollar sign and the second starts the template; the text is
            // written even when the view is hidden.
            text =
                "$${pricingVO.wasPrice.formatScale(stripTrailingZeros = false)}"
        }

        holder.textRrp.apply {
            // Visibility follows hasRrp, while the formatted RRP fills the string resource either
            // way.
            isVisible = pricingVO.hasRrp
            text = holder.context.getString(
                R.string.rrp_price_label_with_tooltip,
                pricingVO.rrp.formatScale(stripTrailingZeros = false)
            )
        }

        // Registered only on the AVAILABLE path, so the RRP and was-price tooltips can fire only
        // when those views are shown there.
        initHideableListeners(holder)
    }

    /**
     * These views are optional and toggled visible/invisible
     * depending on VO and availability state
     */
    private fun hideOptionalViews(holder: ProductInitialDetailsHolder) {
        holder.textNewPrice.hide()
        holder.textWasPrice.hide()
        holder.textWasPriceLabel.hide()
        holder.textSaveAmount.hide()
        holder.textRrp.hide()
    }

    /**
     * Walks displayLabel in order and appends views to layoutTag, keeping labelsTextWidth as a
     * running width of measured tags on the current line so pairs of inventory labels can be
     * pushed onto a new line.
     */
    private fun bindLabels(holder: ProductInitialDetailsHolder) {
        // In pixels, and reset to 0 whenever a wrap is forced; only timer, end-date and secondary
        // text widths are added to it.
        var labelsTextWidth = 0

        displayLabel.forEachIndexed { index, dealLabel ->
            val itemAtIndex = displayLabel[index]

            // LIMITED_STOCK, SELLING_FAST, HURRY and ITEMS_SOLD count as inventory labels for
            // separators, margins and wrapping.
            val isInventoryLabel = dealLabel.labelType == LabelType.LIMITED_STOCK ||
                dealLabel.labelType == LabelType.SELLING_FAST ||
                dealLabel.labelType == LabelType.HURRY ||
                dealLabel.labelType == LabelType.ITEMS_SOLD

            // Check if there is an inventory label before this one
            val isPreviousInventoryLabel = index > 0 && (
                displayLabel[index - 1].labelType == LabelType.ITEMS_SOLD ||
                    displayLabel[index - 1].labelType == LabelType.LIMITED_STOCK ||
                    displayLabel[index - 1].labelType == LabelType.SELLING_FAST ||
                    displayLabel[index - 1].labelType == LabelType.HURRY
                )

            // Check if there is an inventory label next to this one
            val isNextInventoryLabel = index < displayLabel.size - 1 && (
                displayLabel[index + 1].labelType == LabelType.ITEMS_SOLD ||
                    displayLabel[index + 1].labelType == LabelType.LIMITED_STOCK ||
                    displayLabel[index + 1].labelType == LabelType.SELLING_FAST ||
                    displayLabel[index + 1].labelType == LabelType.HURRY
                )

            // Computed on every pass but depends only on timerItemVO, so every label sees the same
            // end-date text, or null without a timer.
            val endDate = timerItemVO?.getEndDateMessage(holder.context)

            // Add separator dot ( • ) for consecutive inventory labels
            if (index > 0 && isPreviousInventoryLabel && isInventoryLabel) {
                holder.layoutTag.addView(
                    holder.createDotLabel(holder.context, "\u2022"),
                    FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 10.toPx(holder.context), 5.toPx(holder.context), 0)
                    }
                )
            }

            // The chronometer path needs a timer that is ending soon and a SALE or
            // LIMITED_TIME_DEAL label; every other case goes to the static label path below.
            if (timerItemVO != null &&
                timerItemVO!!.isEndingSoon &&
                (itemAtIndex.labelType == LabelType.SALE || itemAtIndex.labelType == LabelType.LIMITED_TIME_DEAL)
            ) {
                val newLabel = holder.createTimerLabel(
                    context = holder.context,
                    isSaleLabel = itemAtIndex.labelType == LabelType.SALE,
                    timerItemVO = timerItemVO!!,
                    onFinished = onTimerFinished
                )

                val dealLabel = timerItemVO!!.getTimerLabelRes(isSaleLabel = itemAtIndex.labelType == LabelType.SALE)

                // Within one day the label gets a fixed width measured from a "00:00:00" sample
                // plus 26.toPx, so its width does not follow the ticking text; outside one day it
                // wraps its content and the width is only added to the running total.
                val isOutsideOneDay = timerItemVO!!.isOutsideOneDay()

                val labelWidth =
                    if (isOutsideOneDay) {
                        // Measure the width of the label including margin
                        val labelString = holder.context.getString(
                            dealLabel,
                            timerItemVO!!.formatTimeRemaining()
                        )

                        (newLabel.paint.measureText(labelString) + 26.toPx(holder.context)).toInt()
                    } else {
                        // Measure the width of the label including margin
                        val labelString = holder.context.getString(
                            dealLabel,
                            "00:00:00"
                        )

                        (newLabel.paint.measureText(labelString) + 26.toPx(holder.context)).toInt()
                    }

                labelsTextWidth += labelWidth

                holder.layoutTag.addView(
                    newLabel,
                    FlexboxLayout.LayoutParams(
                        if (isOutsideOneDay) FlexboxLayout.LayoutParams.WRAP_CONTENT else labelWidth,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The last label has no end margin; otherwise 14.toPx separates it from
                        // the next label and 4.toPx keeps it close to the end date or secondary
                        // text that follows.
                        setMargins(
                            0,
                            10.toPx(holder.context),
                            if (index == displayLabel.size - 1) 0 else {
                                if (itemAtIndex.secondaryText == null && endDate == null) 14.toPx(holder.context) else 4.toPx(
                                    holder.context
                                )
                            },
                            0
                        )
                    }
                )

                // End date text follows the timer label, and its measured width plus 8.toPx is
                // added to the running line width.
                endDate?.let {
                    val endDateLabel = holder.createLabelView(
                        holder.context,
                        endDate
                    )
                    val endDateWidth =
                        (endDateLabel.paint.measureText(endDate) + 8.toPx(holder.context)).toInt()
                    labelsTextWidth += endDateWidth
                    holder.layoutTag.addView(
                        endDateLabel,
                        FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(
                                0,
                                10.toPx(holder.context),
                                if (index == displayLabel.size - 1) 0 else 14.toPx(holder.context),
                                0
                            )
                        }
                    )
                }
            } else {
                // Static label path: a plain deal label, then an optional end date, then optional
                // secondary text.
                val newLabel = holder.createDealLabel(
                    context = holder.context,
                    dealLabel = itemAtIndex
                )

                val param = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                // If this and the next label are inventory labels and the remaining width is below the limit,
                // wrap the label to the next line
                val screenWidth = holder.context.screenWidth - 32.toPx(holder.context)
                // Wraps only when this and the next label are both inventory labels; for example a
                // usable width of 1000, labelsTextWidth of 800 and a 250.toPx of 750 leaves 200,
                // which is under 750, so this label starts a new line.
                param.isWrapBefore =
                    isInventoryLabel &&
                    isNextInventoryLabel && (
                        screenWidth - labelsTextWidth
                        ) < 250.toPx(holder.context)
                // A forced wrap starts a fresh line, so the running width restarts at 0.
                labelsTextWidth = if (param.isWrapBefore) 0 else labelsTextWidth

                param.setMargins(
                    0,
                    10.toPx(holder.context),
                    if (index == displayLabel.size - 1) 0 else {
                        // 14.toPx when nothing belongs to this label on its right; 4.toPx when
                        // secondary text or an end date follows, or when the next label is an
                        // inventory label that gets a dot.
                        if (itemAtIndex.secondaryText == null && endDate == null && (
                            !isInventoryLabel ||
                                !isNextInventoryLabel
                            )
                        ) {
                            14.toPx(holder.context)
                        } else {
                            4.toPx(holder.context)
                        }
                    },
                    0
                )
                holder.layoutTag.addView(newLabel, param)

                // Add the Save Date text next to Save Label
                if ((itemAtIndex.labelType == LabelType.SALE || itemAtIndex.labelType == LabelType.LIMITED_TIME_DEAL) && endDate != null) {
                    val endDateLabel = holder.createLabelView(
                        holder.context,
                        endDate
                    )
                    val endDateWidth =
                        (endDateLabel.paint.measureText(endDate) + 8.toPx(holder.context)).toInt()

                    labelsTextWidth += endDateWidth

                    holder.layoutTag.addView(
                        endDateLabel,
                        FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(
                                0,
                                10.toPx(holder.context),
                                if (index == displayLabel.size - 1) 0 else 14.toPx(holder.context),
                                0
                            )
                        }
                    )
                }

                // Secondary text is a separate label after the main one, with a 10.toPx end margin
                // unless it belongs to the last entry.
                itemAtIndex.secondaryText?.let { text ->
                    val secondaryLabel = holder.createLabelView(
                        holder.context,
                        text
                    )
                    val secondaryLabelWidth =
                        (secondaryLabel.paint.measureText(text) + 8.toPx(holder.context)).toInt()

                    labelsTextWidth += secondaryLabelWidth

                    holder.layoutTag.addView(
                        secondaryLabel.apply {
                            // For PRESALE text longer than 8 characters, characters from index 8
                            // onward take the label's background colour; with a 12-character text
                            // the span covers the last 4.
                            if (itemAtIndex.labelType == LabelType.PRESALE && text.length > 8) {
                                val spannable: Spannable = SpannableString(text)
                                spannable.setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(context, itemAtIndex.backgroundColorRes)),
                                    8,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setText(spannable, TextView.BufferType.SPANNABLE)
                            }
                        },
                        FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(
                                0,
                                10.toPx(holder.context),
                                if (index == displayLabel.size - 1) 0 else 10.toPx(holder.context),
                                0
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Shows textNewPrice, formats salePrice with a leading dollar sign and the optional from
     * prefix, and applies the caller's colour: colorPrimary when available,
     * strikethroughPriceColor when sold out.
     */
    private fun bindSalePriceText(holder: ProductInitialDetailsHolder, textColor: Int) {
        holder.textNewPrice.isVisible = true

        // isRoundPrice is true when the price has a non-zero fractional part. For example, 19.50
        // keeps its trailing zeros and 20.00 is formatted with stripTrailingZeros = true.
        // setScale(2) has no rounding mode, so a price with more than two decimal places throws
        // ArithmeticException.
        val isRoundPrice = salePrice
            .setScale(2)
            .remainder(BigDecimal.ONE).toDouble() > 0

        // Whole amounts pass stripTrailingZeros = true and fractional ones false, as decided by
        // isRoundPrice above.
        val amount = "$${salePrice.formatScale(stripTrailingZeros = !isRoundPrice)}"
        holder.textNewPrice.text =
            if (fromPriceEnabled) {
                "${holder.context.getString(R.string.from_price_label)} $amount"
            } else {
                amount
            }

        holder.textNewPrice.setTextColor(textColor)
    }

    /**
     * Click subscriptions go into the disposable from the current bind, so this must run after
     * bind has created it.
     */
    private fun initHideableListeners(holder: ProductInitialDetailsHolder) {
        holder.textRrp.onDebouncedClick {
            // The tooltip resource comes from pricingVO and is resolved to text when the click
            // happens.
            onRrpClicked(holder.context.getString(pricingVO.rrpTooltipStringResId))
        }.addTo(disposable)

        holder.textWasPrice.onDebouncedClick {
            showWasPriceTooltip(holder)
        }.addTo(disposable)
    }

    /**
     * Chooses the tooltip text: sale wording if any label is SALE, otherwise the was-price
     * wording, which also covers an empty list.
     */
    private fun showWasPriceTooltip(holder: ProductInitialDetailsHolder) {
        if (displayLabel.isNotEmpty()) {
            val hasSale = displayLabel.any { label -> label.labelType == LabelType.SALE }
            onWasPriceClicked(
                holder.context.getString(
                    if (hasSale) R.string.sale_price_label_content
                    else R.string.was_price_label_content
                )
            )
        } else {
            onWasPriceClicked(holder.context.getString(R.string.was_price_label_content))
        }
    }

    /**
     * Disposing the container ends every click subscription added during bind, and the next bind
     * creates a new one.
     */
    override fun unbind(holder: ProductInitialDetailsHolder) {
        super.unbind(holder)
        Timber.d("Unbind")
        disposable.dispose()
    }

    /**
     * Each property looks up one view in the inflated layout by id through KotlinEpoxyHolder's
     * bind delegate; the factory methods build the tag views that bindLabels and bind add to
     * layoutTag.
     */
    class ProductInitialDetailsHolder : KotlinEpoxyHolder() {
        val textTitle by bind<MaterialTextView>(R.id.text_title)
        val ratingContainer by bind<ViewGroup>(R.id.rating_container)
        val ratingBar by bind<AppCompatRatingBar>(R.id.rating_bar)
        val textScore by bind<MaterialTextView>(R.id.text_score)
        val textRrp by bind<MaterialTextView>(R.id.text_rrp)
        val textWasPrice by bind<MaterialTextView>(R.id.text_was_price)
        val textNewPrice by bind<MaterialTextView>(R.id.text_new_price)
        val layoutTag by bind<FlexboxLayout>(R.id.layout_tag)
        val textWasPriceLabel by bind<MaterialTextView>(R.id.text_was_price_label)
        val textSaveAmount by bind<MaterialTextView>(R.id.text_save_amount)
        val btnShare by bind<AppCompatImageButton>(R.id.btn_share)
        val btnWishList by bind<ImageView>(R.id.btn_wish_list)
        val progressWishlist by bind<ProgressBar>(R.id.progress_wishlist)

        /**
         * Create a deal label that contains the deal information.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun createDealLabel(context: Context, dealLabel: DisplayLabelVO): TextView {
            // semiBold picks the alternate layout; inflating with a null root leaves layout params
            // to the addView call that places the label.
            val layoutId = if (dealLabel.semiBold) R.layout.item_product_deal_label_semibold else R.layout.item_product_deal_label
            return (LayoutInflater.from(context).inflate(layoutId, null) as TextView).apply {
                this.text = dealLabel.text
                this.setTextColor(context.getColor(dealLabel.textColorRes))

                // NEW labels use a fixed white drawable, and all others get a rounded background
                // in their own colour.
                if (dealLabel.labelType == LabelType.NEW) {
                    background = ContextCompat.getDrawable(context, R.drawable.background_button_white)
                } else {
                    setBackground(
                        createRoundedBackground(
                            ContextCompat.getColor(context, dealLabel.backgroundColorRes)
                        )
                    )
                }

                // An iconRes of 0 means no icon, so only a non-zero resource is placed at the
                // start of the text.
                if (dealLabel.iconRes != 0) {
                    // set drawable on left
                    this.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(dealLabel.iconRes), null, null, null)
                }
            }
        }

        /**
         * Create a label view for plain label text.
         */
        @SuppressLint("InflateParams")
        fun createLabelView(context: Context, labelString: String): TextView {
            // Same layout as a regular deal label, with the shared label text colour; callers such
            // as the status chip may override the colour.
            return (LayoutInflater.from(context).inflate(R.layout.item_product_deal_label, null) as TextView).apply {
                this.text = labelString
                this.setTextColor(context.getColor(R.color.deal_label_text_color))
            }
        }

        /**
         * Inflates the separator layout and sets the given text, which bindLabels passes as a
         * bullet.
         */
        @SuppressLint("InflateParams")
        fun createDotLabel(context: Context, label: String): TextView {
            return (
                LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_product_deal_label_dot, null) as TextView
                ).apply {
                    this.text = label
                    this.setTextColor(context.getColor(R.color.deal_label_text_color))
                }
        }

        /**
         * Returns a Chronometer typed as TextView whose text shows the timer string resource
         * filled with the formatted remaining time, not the chronometer's own count.
         */
        @SuppressLint("InflateParams")
        fun createTimerLabel(
            context: Context,
            isSaleLabel: Boolean,
            timerItemVO: TimerItemVO,
            onFinished: (() -> Unit)? = null
        ): TextView {
            val chronometer = LayoutInflater.from(context).inflate(R.layout.item_product_timer_label, null) as Chronometer
            // When the deal is not ending soon the view stays hidden and no tick listener is
            // attached or started.
            chronometer.isVisible = timerItemVO.isEndingSoon

            if (chronometer.isVisible) {
                chronometer.text = context.getString(
                    timerItemVO.getTimerLabelRes(isSaleLabel = isSaleLabel),
                    timerItemVO.formatTimeRemaining()
                )

                // Every tick re-checks the timer; once it is no longer ending soon the view hides,
                // the chronometer stops, and onFinished runs.
                chronometer.setOnChronometerTickListener {
                    it.isVisible = timerItemVO.isEndingSoon

                    if (it.isVisible) {
                        it.text = context.getString(
                            timerItemVO.getTimerLabelRes(isSaleLabel = isSaleLabel),
                            timerItemVO.formatTimeRemaining()
                        )
                    } else {
                        it.stop()
                        onFinished?.invoke()
                    }
                }

                // Start is posted to the view's queue, so it runs later rather than during this
                // bind.
                chronometer.post { chronometer.start() }
            }

            return chronometer
        }

        /**
         * cornerRadii takes four x/y pairs, one per corner, so eight 8f values round all corners
         * by 8 pixels.
         */
        fun createRoundedBackground(color: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
                setColor(color)
            }
        }
    }
}
