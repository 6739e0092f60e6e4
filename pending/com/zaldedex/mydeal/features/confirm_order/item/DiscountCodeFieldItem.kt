/*
 * Renders an editable discount-code field in an Epoxy list, with a clear icon, an apply button and
 * an error or message line. bind swaps in a fresh text watcher that toggles the clear icon, sets
 * the field to discountCode with the caret at the end, fills the message line through handleError,
 * and then wires the clear and apply clicks. handleError empties the message line on success.
 * Otherwise it fills the line from a standard message and then from a linked list, and the later
 * source overwrites the earlier. Tapping apply with blank input shows a local error instead of
 * calling clickListener.
 */
package com.zaldedex.mydeal.features.confirm_order.item

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import binding.BindHelper
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.isGone
import com.zaldedex.module.common.isVisible
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.confirm_order.Argument
import com.zaldedex.mydeal.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import messages.LinkedList
import messages.MessageState
import spans.buildLinkedText

@EpoxyModelClass
@SuppressLint("NonConstantResourceId")
abstract class DiscountCodeFieldItem : EpoxyModelWithHolder<DiscountCodeFieldItem.DiscountCodeHolder>() {
    /**
     * Receives the entered code when apply is tapped with non-blank input.
     */
    @EpoxyAttribute
    lateinit var clickListener: (String) -> Unit

    @EpoxyAttribute
    lateinit var onClearListener: () -> Unit

    @EpoxyAttribute
    lateinit var discountCode: String

    @EpoxyAttribute
    lateinit var message: MessageState

    @EpoxyAttribute
    lateinit var onClickLinkListener: (NavLink) -> Unit

    override fun bind(holder: DiscountCodeHolder) {
        super.bind(holder)
        // Removing the previous watcher first keeps a recycled holder from collecting several
        // watchers that would all fire on each edit.
        holder.discountCodeWatcher?.let { holder.textDiscountCode.removeTextChangedListener(it) }
        holder.discountCodeWatcher = DiscountCodeTextWatcher(holder)
        holder.textDiscountCode.addTextChangedListener(
            holder.discountCodeWatcher
        )
        // The watcher is attached before setText, so afterTextChanged sets the clear icon for the
        // initial value; an empty code hides it.
        holder.textDiscountCode.setText(discountCode)
        // Index equals the text length, so the caret lands after the last character.
        holder.textDiscountCode.setSelection(discountCode.length)

        handleError(holder, message)
        // Clearing the field also fires the watcher, which hides the icon, before the listener is
        // notified.
        holder.ivClearField.setOnClickListener {
            holder.textError.text = ""
            holder.textDiscountCode.setText("")
            onClearListener.invoke()
        }
        holder.btnAction.setOnClickListener {
            // Whitespace-only input such as "  " counts as blank and shows the local error
            // instead.
            if (holder.textDiscountCode.text.toString().isNotBlank())
                clickListener(holder.textDiscountCode.text.toString())
            else {
                holder.textError.text = holder.context.getString(2132017455)
            }
        }
        BindHelper.onBind(holder.view)
    }

    private fun handleError(holder: DiscountCodeHolder, message: MessageState) {
        // On success the movement method is left as it was, and only the text is emptied.
        if (message.isSuccess) {
            holder.textError.text = ""
            return
        }
        // Needed so ClickableSpans in the error line receive taps.
        holder.textError.movementMethod =
            android.text.method.LinkMovementMethod.getInstance()

        fun bindStandardMessage(msg: MessageState) {
            msg.standardMessage?.let {
                // Link identifiers are argument texts, and a tap is resolved to the first argument
                // whose text matches.
                val linkedText = if (it.arguments.isNotEmpty()) {
                    buildLinkedText(
                        text = it.text,
                        context = holder.context,
                        fontResId = 2131296263,
                        links = *it.arguments.map { it.text }
                            .toTypedArray()
                    ) { linkIdentifier ->
                        it.arguments.find { it.text == linkIdentifier }?.let {
                            onClickLinkListener.invoke(it.navLink)
                        }
                    }
                } else it.text
                holder.textError.text = linkedText
            }
        }
        bindStandardMessage(message)

        fun bindLinkedMessage(msg: MessageState) {
            msg.linkedList?.let {
                // Builds the optional header plus newline, then a newline and label for each
                // label; header "H" with labels a and b yields "H\n\na\nb".
                val spanBuilder = SpannableStringBuilder()

                fun bindSpannedDataWithNull(text: String, arg: Argument?) {
                    val colorSpan =
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.context,
                                2131100820
                            )
                        )
                    // The start is captured before the newline is appended, so the colour covers
                    // the newline and label together.
                    val initSpanBuilderIndex = spanBuilder.length
                    fun initEndBuilderIndex(): Int = spanBuilder.length
                    fun appendTextToSpan() {
                        spanBuilder.append("\n")
                    }
                    appendTextToSpan()
                    // With a null argument the span is still drawn underlined, but onClick does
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
                    // Labels set the count: surplus arguments are dropped and missing ones become
                    // null.
                    ll.labels.mapIndexed { index, s -> s to ll.arguments.getOrNull(index) }
                        .forEach { bindSpannedDataWithNull(it.first, it.second) }
                }
                bindSpannedData(it)

                fun applySpannableToTextView(spannable: Spannable) {
                    // An immutable copy of the builder is set as the error text.
                    holder.textError.text = SpannedString(spanBuilder)
                }
                applySpannableToTextView(spanBuilder)
            }
        }
        bindLinkedMessage(message)
    }

    /**
     * Holds the holder only to toggle its clear icon; only afterTextChanged does any work.
     */
    class DiscountCodeTextWatcher(
        private val holder: DiscountCodeHolder
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is treated as blank and hides the icon.
            val isShowClear = s?.isNotBlank() == true
            if (isShowClear) {
                holder.ivClearField.isVisible()
            } else {
                holder.ivClearField.isGone()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    class DiscountCodeHolder : KotlinEpoxyHolder() {
        val textDiscountCode by bind<TextInputEditText>(R.id.text_discount_code)
        val ivClearField by bind<ImageView>(R.id.iv_clear_field)
        val textError by bind<MaterialTextView>(R.id.text_error)
        val btnAction by bind<TextView>(R.id.btn_action)
        /**
         * Kept on the holder so the next bind can detach the watcher it replaces.
         */
        var discountCodeWatcher: TextWatcher? = null
    }
}
