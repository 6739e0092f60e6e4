/*
 * Shows the outcome of an order, and bind picks one of two layouts by the declined flag. It shows
 * and hides views so that a recycled holder keeps nothing from the other state. On success it
 * shows the success icon, the name line and the receipt number. On decline it shows a reference
 * line built from the same receiptNum, a declined message, and a "contact us" text whose tail is
 * bold, coloured and tappable, calling onContactUsClicked. Every view except the name goes to
 * ViewUnmasker on each bind.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.show

@EpoxyModelClass
abstract class OrderStatusModel : EpoxyModelWithHolder<OrderStatusModel.OrderStatusHolder>() {

    @EpoxyAttribute
    var name: String = ""

    @EpoxyAttribute
    @get:JvmName("isLoaded")
    var loaded: Boolean = false

    @EpoxyAttribute
    var receiptNum: Long = 0

    @EpoxyAttribute
    @get:JvmName("isDeclined")
    var declined: Boolean = false

    /**
     * Read only when the contact link is tapped in the declined layout. It is lateinit, so it must
     * still be set before such a tap.
     */
    @EpoxyAttribute
    lateinit var onContactUsClicked: () -> Unit

    override fun bind(holder: OrderStatusHolder) {
        super.bind(holder)
        ViewUnmasker.unmask(holder.ivStatus)
        ViewUnmasker.unmask(holder.tvReceiptNum)
        ViewUnmasker.unmask(holder.tvSuccessMsg)
        ViewUnmasker.unmask(holder.tvRefNum)
        ViewUnmasker.unmask(holder.tvDeclinedMsg)
        ViewUnmasker.unmask(holder.tvContactUs)

        // Card name stays masked unless it is blank
        if (name.isBlank()) {
            ViewUnmasker.unmask(holder.tvName)
        }

        // Each branch sets the visibility of all six text views. A new view must be handled in
        // both branches, or it keeps whatever state the previous bind left.
        if (!declined) {
            holder.ivStatus.setImageResource(R.drawable.ic_success_result)

            holder.tvName.show()
            holder.tvReceiptNum.show()
            holder.tvSuccessMsg.show()
            holder.tvRefNum.hide()
            holder.tvDeclinedMsg.hide()
            holder.tvContactUs.hide()

            holder.tvName.text = if (name.isBlank()) {
                // Use a generic string instead of an empty string
                holder.context.getString(R.string.order_status_name_generic)
            } else {
                holder.context.getString(R.string.order_status_name, name)
            }

            // receiptNum defaults to 0 when it is never set, so an unset model shows a receipt
            // number of 0.
            holder.tvReceiptNum.text = holder.context.getString(R.string.order_status_receipt_num,
                receiptNum)
        } else {
            holder.ivStatus.setImageResource(R.drawable.ic_failed_result)

            holder.tvRefNum.show()
            holder.tvDeclinedMsg.show()
            holder.tvName.hide()
            holder.tvReceiptNum.hide()
            holder.tvSuccessMsg.hide()

            // Declined orders show receiptNum as the reference number.
            holder.tvRefNum.text = holder.context.getString(R.string.order_status_ref_num, receiptNum)

            val contactUsPreText = holder.context.getString(R.string.order_status_any_questions)
            val contactUstText = holder.context.getString(R.string.order_status_contact_us)

            val contactUsCharSequence = SpannableStringBuilder().apply {
                append(contactUsPreText)

                val boldSpan = StyleSpan(Typeface.BOLD)
                // start1, start2 and start3 all take the length after the pre-text, so the bold,
                // colour and click spans each cover only contactUstText. For example, a
                // 14-character pre-text makes all three equal to 14.
                val start1 = length

                val color = ContextCompat.getColor(holder.context,
                    art.shelli.customer.R.color.orangey_red)
                val colorSpan = ForegroundColorSpan(color)
                val start2 = length

                // onClick reads onContactUsClicked only at tap time, not when the text is built.
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onContactUsClicked()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }

                val start3 = length
                append(contactUstText)

                // Add ClickableSpan to contactUstText
                setSpan(clickableSpan, start3, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Add color to contactUstText
                setSpan(colorSpan, start2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Add Bold to contactUstText
                setSpan(boldSpan, start1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let {
                SpannedString(it)
            }

            holder.tvContactUs.show()
            // LinkMovementMethod routes taps on the clickable span to its onClick.
            holder.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
            holder.tvContactUs.text = contactUsCharSequence
        }
    }


    class OrderStatusHolder : KotlinEpoxyHolder() {
        val ivStatus: ImageView by bind(R.id.ivStatus)
        val tvName: TextView by bind(R.id.tvName)
        val tvReceiptNum: TextView by bind(R.id.tvReceiptNum)
        val tvRefNum: TextView by bind(R.id.tvRefNum)
        val tvSuccessMsg: TextView by bind(R.id.tvSuccessMsg)
        val tvDeclinedMsg: TextView by bind(R.id.tvDeclinedMsg)
        val tvContactUs: TextView by bind(R.id.tvContactUs)
    }
}
