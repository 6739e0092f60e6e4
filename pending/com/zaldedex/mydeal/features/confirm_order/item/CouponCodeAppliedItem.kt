/*
 * Renders an applied coupon as a row in an Epoxy list: bind shows the coupon code, decides whether
 * the message line is visible, and wires the remove button to report the code back. When the
 * message line is shown, its TextView is filled in a fixed order: restrictions text, then a
 * standard message with optional inline links, then a multi-line linked list. Each step that finds
 * data replaces the text set before it, so the last non-null source wins. Taps on links of either
 * kind go to onClickLinkListener with the matching NavLink.
 */
package com.zaldedex.mydeal.features.confirm_order.item

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.isGone
import com.zaldedex.module.common.isVisible
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.confirm_order.Argument
import com.zaldedex.mydeal.R
import messages.LinkedList
import messages.MessageState
import spans.buildLinkedText

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class CouponCodeAppliedItem : EpoxyModelWithHolder<CouponCodeAppliedItem.CouponCodeHolder>() {
    /**
     * Receives couponCode when the remove button is tapped.
     */
    @EpoxyAttribute
    lateinit var onRemoveListener: (String) -> Unit

    @EpoxyAttribute
    lateinit var message: MessageState

    @EpoxyAttribute
    lateinit var onClickLinkListener: (NavLink) -> Unit

    @EpoxyAttribute
    lateinit var couponCode: String

    /**
     * Optional, so a missing value makes every restrictions lookup null rather than throwing.
     */
    @EpoxyAttribute
    var couponInfo: CouponInfo? = null

    @SuppressLint("SetTextI18n")
    override fun bind(holder: CouponCodeHolder) {
        super.bind(holder)
        // The coupon code is formatted into a string resource as its argument.
        holder.tvCouponCode.text = holder.context
            .getString(2132017456, couponCode)
        holder.tvMsg.run {
            // Nothing to show when the code applied cleanly and carries no restrictions
            val hideMessage =
                message.isSuccess && couponInfo?.restrictions.isNullOrBlank()
            // Returning from run skips all message building, but the remove button below is still
            // wired.
            if (hideMessage) {
                isGone()
                return@run
            }
            isVisible()
            // ClickableSpans only receive taps when the TextView uses LinkMovementMethod.
            movementMethod =
                android.text.method.LinkMovementMethod.getInstance()

            // If restrictions are null this sets nothing, and the view keeps whatever text it held
            // before unless a later step sets it.
            fun bindRestrictions() {
                couponInfo?.restrictions?.let {
                    text = holder.context.getString(2132017460, it)
                }
            }

            bindRestrictions()
            fun bindStandardMessage(msg: MessageState) {
                msg.standardMessage?.let {
                    // Each argument's text is passed as a link identifier, and the callback maps a
                    // tapped identifier back by text equality, so with duplicate texts the first
                    // argument wins.
                    val linkedText = if (it.arguments.isNotEmpty()) {
                        buildLinkedText(
                            text = it.text,
                            context = holder.context,
                            fontResId = 2131296262,
                            links = *it.arguments.map { it.text }
                                .toTypedArray()
                        ) { linkIdentifier ->
                            it.arguments.find { it.text == linkIdentifier }?.let {
                                onClickLinkListener.invoke(it.navLink)
                            }
                        }
                    } else it.text
                    text = linkedText
                }
            }
            bindStandardMessage(message)

            fun bindLinkedMessage(msg: MessageState) {
                msg.linkedList?.let {
                    // Output is an optional header plus newline, then a newline and label for each
                    // label; header "H" with labels a and b gives "H\n\na\nb".
                    val spanBuilder = SpannableStringBuilder()

                    fun bindSpannedDataWithNull(text: String, arg: Argument?) {
                        val colorSpan =
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.context,
                                    2131100730
                                )
                            )
                        // The colour span starts before the leading newline, so it covers the
                        // newline plus the label, while the link span covers only the label.
                        val initSpanBuilderIndex = spanBuilder.length
                        fun initEndBuilderIndex(): Int = spanBuilder.length
                        fun appendTextToSpan() {
                            spanBuilder.append("\n")
                        }
                        appendTextToSpan()
                        // A null argument still yields an underlined span, but tapping it does
                        // nothing.
                        fun createLinkSpan(arg: Argument?) =
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    arg?.let {
                                        onClickLinkListener.invoke(arg.navLink)
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = true
                                }
                            }
                        val span = createLinkSpan(arg)
                        fun appendLinkTextToSpan(text: String) {
                            val startIndex = spanBuilder.length
                            spanBuilder.append(text)
                            val endIndex = spanBuilder.length
                            spanBuilder.setSpan(
                                span,
                                startIndex,
                                endIndex,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        appendLinkTextToSpan(text)
                        fun applyColor() {
                            spanBuilder.setSpan(
                                colorSpan,
                                initSpanBuilderIndex,
                                initEndBuilderIndex(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        applyColor()
                    }

                    fun appendTextToSpan(text: String) {
                        spanBuilder.append(text)
                        spanBuilder.append("\n")
                    }
                    if (it.header.isNotBlank()) appendTextToSpan(it.header)

                    fun bindSpannedData(ll: LinkedList) {
                        // Labels drive the loop: extra arguments are ignored and labels without an
                        // argument get null.
                        ll.labels.mapIndexed { index, s -> s to ll.arguments.getOrNull(index) }
                            .forEach { bindSpannedDataWithNull(it.first, it.second) }
                    }
                    bindSpannedData(it)

                    fun applySpannableToTextView(spannable: Spannable) {
                        // The builder is copied into an immutable SpannedString before being
                        // shown.
                        text = SpannedString(spanBuilder)
                    }
                    applySpannableToTextView(spanBuilder)
                }
            }
            bindLinkedMessage(message)
        }
        // The click handler is reset on every bind, so it always reports the current couponCode.
        holder.btnRemove.setOnClickListener {
            onRemoveListener.invoke(couponCode)
        }
    }

    /**
     * Views are resolved by id through the holder's bind delegates.
     */
    class CouponCodeHolder : KotlinEpoxyHolder() {
        val tvCouponCode by bind<TextView>(R.id.tv_coupon_code)
        val btnRemove by bind<TextView>(R.id.btn_remove)
        val tvMsg by bind<TextView>(R.id.tv_msg)
    }
}
