/*
 * Shows an optional points value in a text view. The view is hidden when the value is null;
 * otherwise a smaller font size is picked for longer strings.
 */
package app.productdetails.epoxy

import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.show

@EpoxyModelClass(layout = R.layout.epoxy_edr_points_item)
abstract class EdrPointsModel : EpoxyModelWithHolder<EdrPointsModel.EdrPointsHolder>() {
    @EpoxyAttribute
    var edrPoints: String? = null

    override fun bind(holder: EdrPointsHolder) {
        super.bind(holder)

        with(holder.edrPoints) {
            if (edrPoints != null) {
                show()
                text = edrPoints

                // The unit is pixels because getDimension already converts the dimension resource
                // to pixels. For example, "12345" has 5 characters, more than 4, so it gets
                // standard_14, while "1234" gets standard_18.
                holder.edrPoints.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    edrPoints?.let {
                        if (it.length > 4) {
                            context.resources.getDimension(R.dimen.standard_14)
                        } else {
                            context.resources.getDimension(R.dimen.standard_18)
                        }
                    } ?: 0f
                )
            } else {
                hide()
            }
        }
    }

    inner class EdrPointsHolder : KotlinEpoxyHolder() {
        val edrPoints by bind<TextView>(R.id.ivEdrPoints)
    }
}
