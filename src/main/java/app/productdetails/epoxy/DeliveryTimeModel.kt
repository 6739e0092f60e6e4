/*
 * Renders a delivery-time row. The model holds the time string, and bind hands it to the holder.
 * The holder builds styled text from a bold localized prefix followed by the time value in normal
 * weight.
 */
package app.productdetails.epoxy

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.epoxy_delivery_time_item)
abstract class DeliveryTimeModel : EpoxyModelWithHolder<DeliveryTimeModel.DeliveryTimeHolder>() {
    @EpoxyAttribute
    @set:JvmName("updateDeliveryTime")
    lateinit var deliveryTime: String

    override fun bind(holder: DeliveryTimeHolder) {
        super.bind(holder)
        holder.bindDeliveryTime(deliveryTime)
    }

    class DeliveryTimeHolder : KotlinEpoxyHolder() {
        private val textDeliveryTime by bind<MaterialTextView>(R.id.textDeliveryTime)

        fun bindDeliveryTime(deliveryTime: String) {
            val ssb = SpannableStringBuilder()
            val style = StyleSpan(Typeface.BOLD)
            // Records where the prefix starts (0 on the fresh builder), so the span covers exactly
            // the prefix string.
            val boldStart = ssb.length
            ssb.append(context.getString(R.string.delivery_time))
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the bold span from growing over text appended at its
            // end, so the delivery time appended next stays in normal weight.
            ssb.setSpan(style, boldStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append(deliveryTime)
            textDeliveryTime.text = ssb
        }
    }
}
