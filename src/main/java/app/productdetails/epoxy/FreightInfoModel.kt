/*
 * Shows the freight line for a product and postcode: a price or a free label when the freight
 * lookup succeeded, otherwise a delivery-unavailable or calculation-error message. bind picks the
 * branch from freight.isSuccess and, on failure, from whether errorType mentions
 * DeliveryNotAvailable. Each branch builds a SpannableStringBuilder, styles parts of it with spans
 * and stores an immutable SpannedString copy in textRate. The calculation-error text ends in a
 * tappable contact link that calls onContactUsClick, and the reset button is wired to
 * clickListener on every bind.
 */
package app.productdetails.epoxy

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView
import app.util2.formatScale
import java.math.BigDecimal

@EpoxyModelClass(layout = R.layout.item_freight_info)
abstract class FreightInfoModel : EpoxyModelWithHolder<FreightInfoModel.FreightInfoHolder>() {

    @EpoxyAttribute
    lateinit var freight: Freight

    @EpoxyAttribute
    lateinit var postCode: String

    @EpoxyAttribute(DoNotHash)
    lateinit var onContactUsClick: () -> Unit

    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: View.OnClickListener

    /**
     * Chooses between the prompt wording and the plain postcode wording after the price; it
     * defaults to the prompt.
     */
    @EpoxyAttribute
    var showPostCodePrompt: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun bind(holder: FreightInfoHolder) {
        super.bind(holder)

        // Every outcome rewrites textRate; a failure with a null errorType clears it.
        if (freight.isSuccess) {
            bindFreightPrice(holder)
        } else {
            bindFreightMessage(holder)
        }

        // Wired on every outcome, including the case where the text is cleared.
        holder.btnReset.setOnClickListener(clickListener)
    }

    private fun bindFreightPrice(holder: FreightInfoHolder) {
        holder.textRate.run {
            text = SpannableStringBuilder().apply {
                // Zero or negative amounts show the free label in bold instead of a price; the
                // span covers only the appended label, from its start index to the new length.
                if (freight.amount <= BigDecimal.ZERO) {
                    val start = length
                    append(holder.context.getString(R.string.free))
                    setSpan(
                        StyleSpan(Typeface.BOLD), start, length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // Trailing zeros are kept when the amount is formatted into the price string.
                    append(
                        holder.context.getString(
                            R.string.price,
                            freight.amount.formatScale(stripTrailingZeros = false)
                        )
                    )
                }

                // Separates the price or free label from the postcode sentence.
                append(" ")

                if (showPostCodePrompt) {
                    append(
                        holder.context.getString(
                            R.string.label_freight_postcode_price_prompt,
                            postCode
                        )
                    )
                } else {
                    append(
                        holder.context.getString(
                            R.string.label_freight_postcode_price,
                            postCode
                        )
                    )
                }
            }.let { SpannedString(it) }
        }
    }

    private fun bindFreightMessage(holder: FreightInfoHolder) {
        // With no error type the text is cleared, so a recycled view shows nothing stale.
        val errorType = freight.errorType ?: run {
            holder.textRate.text = ""
            return
        }

        // This is a case-insensitive substring test, so any errorType containing that word takes
        // the unavailable branch, and every other non-null errorType is treated as a calculation
        // error.
        if (errorType.contains("DeliveryNotAvailable", ignoreCase = true)) {
            bindDeliveryNotAvailable(holder)
        } else {
            bindFreightCalculationError(holder)
        }
    }

    /**
     * Only the headline is red; the detail sentence with the postcode follows unstyled.
     */
    private fun bindDeliveryNotAvailable(holder: FreightInfoHolder) {
        val text1 = holder.context.getString(R.string.label_delivery_unavailable)
        val text2 = holder.context.getString(R.string.label_delivery_unavailable_detail, postCode)

        val context = holder.context

        holder.textRate.run {
            text = SpannableStringBuilder().apply {
                val red = ContextCompat.getColor(context, R.color.material_red_700)
                val redSpan = ForegroundColorSpan(red)

                val start = length
                append(text1)
                setSpan(redSpan, start, length, SPAN_EXCLUSIVE_EXCLUSIVE)

                append(text2)
            }
                .let { SpannedString(it) }
        }
    }

    /**
     * Builds a red headline, a plain detail sentence with the postcode, then a blue underlined
     * contact link that calls onContactUsClick when tapped.
     */
    private fun bindFreightCalculationError(holder: FreightInfoHolder) {
        val text1 = holder.context.getString(R.string.error_freight_calculation)
        val text2 = holder.context.getString(R.string.error_freight_calculation_details, postCode)
        val text3 = holder.context.getString(R.string.txt_contact_us)

        val context = holder.context

        holder.textRate.run {
            val contactUsClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onContactUsClick()
                }

                // Keeps the default link drawing and forces an underline on top of it.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }

            // Without a link movement method, the TextView does not route taps to the
            // ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()

            text = SpannableStringBuilder().apply {
                val red = ContextCompat.getColor(context, R.color.material_red_700)
                val redSpan = ForegroundColorSpan(red)

                val start = length
                append(text1)
                setSpan(redSpan, start, length, SPAN_EXCLUSIVE_EXCLUSIVE)

                append(text2)

                // Captured before text3 is appended, so the click span and the colour span both
                // cover exactly the contact text.
                val start2 = length
                val blue = ContextCompat.getColor(context, R.color.themeBlue)
                val blueSpan = ForegroundColorSpan(blue)

                append(text3)

                setSpan(contactUsClickableSpan, start2, length, SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(blueSpan, start2, length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
                .let { SpannedString(it) }
        }
    }

    class FreightInfoHolder : KotlinEpoxyHolder() {

        val textRate: MaterialTextView by bind(R.id.text_rate)
        val btnReset: MaterialTextView by bind(R.id.btn_reset)
    }
}
