/*
 * Shows a flat-rate line made of a dollar amount followed by a message, and hides the line when
 * the amount is zero.
 */
package app.productdetails.epoxy

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView
import app.util2.formatScale
import java.math.BigDecimal

@EpoxyModelClass(layout = R.layout.epoxy_flat_rate_item)
abstract class FlatRateModel : EpoxyModelWithHolder<FlatRateModel.FlatRateHolder>() {
    @EpoxyAttribute
    lateinit var flatRateMessage: String

    /**
     * Both lateinit attributes must be set before bind reads them.
     */
    @EpoxyAttribute
    lateinit var flatRateAmount: BigDecimal

    @SuppressLint("SetTextI18n")
    override fun bind(holder: FlatRateHolder) {
        super.bind(holder)

        with(holder.textFlatRate) {
            // compareTo ignores scale, so 0.00 also counts as zero
            visibility =
                if (flatRateAmount.compareTo(BigDecimal.ZERO) != 0) View.VISIBLE else View.GONE
            // Joins a literal dollar sign, the amount as formatted by formatScale, a space and the
            // message; this concatenation is why the SetTextI18n lint warning is suppressed.
            text = "$" + flatRateAmount.formatScale() + " " + flatRateMessage
        }
    }

    class FlatRateHolder : KotlinEpoxyHolder() {
        val textFlatRate by bind<MaterialTextView>(R.id.textFlatRate)
    }
}
