/*
 * Draws a list section title with an optional "view all" text. bind writes headerName, sets
 * tvViewAll's visibility from viewAllVisible, and attaches onViewAllClick only when it has been
 * assigned.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import android.view.View
import android.widget.TextView
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.setVisible

@EpoxyModelClass
abstract class SectionHeaderModel : EpoxyModelWithHolder<SectionHeaderModel.SectionHeaderHolder>() {

    /**
     * lateinit and read directly in bind, so it must be set before bind runs, or reading it
     * throws.
     */
    @EpoxyAttribute
    @set:JvmName("setHeaderName2")
    lateinit var headerName: String

    @EpoxyAttribute
    @get:JvmName("isViewAllVisible")
    var viewAllVisible: Boolean = false

    /**
     * Optional despite being lateinit, because bind checks isInitialized before using it.
     */
    @EpoxyAttribute
    lateinit var onViewAllClick: View.OnClickListener

    override fun bind(holder: SectionHeaderHolder) {
        super.bind(holder)
        ViewUnmasker.unmask(holder.view)

        holder.headerName.text = headerName
        holder.tvViewAll.setVisible(viewAllVisible)
        // Passing null when the listener was never set clears any listener left on a recycled view
        // by an earlier bind.
        holder.tvViewAll.setOnClickListener(if (::onViewAllClick.isInitialized) onViewAllClick else null)
    }

    class SectionHeaderHolder : KotlinEpoxyHolder() {
        val headerName: TextView by bind(R.id.tvSectionHeader)
        val tvViewAll: TextView by bind(R.id.tvViewAll)
    }
}
