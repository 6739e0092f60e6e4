/*
 * Shows a license label and its details in a list row, with optional extra details, given as HTML,
 * hidden behind an expand/collapse control. bind fills the texts and shows the expander only when
 * extra details exist. Each click on the expander calls toggleExpanded, which switches the
 * holder's views and flips the model's expanded flag. unbind puts the views back in the collapsed
 * state and clears the flag.
 */
package app.productdetails.epoxy

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.show

@EpoxyModelClass
abstract class LicenseModel : EpoxyModelWithHolder<LicenseModel.LicenseHolder>() {
    @EpoxyAttribute
    var licenseLabel: String = ""

    @EpoxyAttribute
    var licenseDetails: String = ""

    @EpoxyAttribute
    var additionalLicenseDetails: String = ""

    /**
     * Kept on the model instance, not the holder. It is flipped by toggleExpanded and reset by unbind.
     */
    private var expanded = false

    inner class LicenseHolder : KotlinEpoxyHolder() {
        val tvLicenseLabel by bind<TextView>(R.id.tv_license_label)
        val tvLicenseDetails by bind<TextView>(R.id.tv_license_details)
        val tvAdditionLicenseDetails by bind<TextView>(R.id.tv_addition_license_details)
        val containerExpander by bind<ConstraintLayout>(R.id.container_expander)
        val ivExpander by bind<ImageView>(R.id.iv_expander)
        val tvExpander by bind<TextView>(R.id.tv_expander)
    }

    /**
     * Sets the expander text to the expand string, points the arrow right and hides the extra
     * details. Both toggleExpanded and unbind use it, so a recycled row starts collapsed.
     */
    private fun showCollapsedState(holder: LicenseHolder) {
        with(holder) {
            tvExpander.text = context.getString(R.string.product_details_license_expand)
            ivExpander.setImageResource(R.drawable.ic_arrow_right)
            tvAdditionLicenseDetails.hide()
        }
    }

    private fun showExpandedState(holder: LicenseHolder) {
        with(holder) {
            tvExpander.text = context.getString(R.string.product_details_license_collapse)
            ivExpander.setImageResource(R.drawable.ic_arrow_down)
            tvAdditionLicenseDetails.show()
        }
    }

    /**
     * The view state is chosen from the flag before the flag flips. With expanded false, a click
     * shows the expanded state and leaves expanded true; the next click collapses the row and sets
     * it back to false.
     */
    private fun toggleExpanded(holder: LicenseHolder) {
        when {
            expanded -> showCollapsedState(holder)
            else -> showExpandedState(holder)
        }

        expanded = !expanded
    }

    override fun bind(holder: LicenseHolder) {
        super.bind(holder)

        with(holder) {
            tvLicenseLabel.text = licenseLabel
            tvLicenseDetails.text = licenseDetails
            // The extra details are parsed as HTML, and leading and trailing whitespace is trimmed
            // from the result before display.
            tvAdditionLicenseDetails.text =
                Html.fromHtml(additionalLicenseDetails, Html.FROM_HTML_MODE_COMPACT).trim()

            containerExpander.apply {
                // Blank extra details, whether empty or only spaces, hide the whole expander, so
                // the toggle cannot be reached.
                visibility = if (additionalLicenseDetails.isBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // The listener captures this holder, so each toggle acts on the views bound here.
                setOnClickListener {
                    toggleExpanded(holder)
                }
            }
        }
    }

    override fun unbind(holder: LicenseHolder) {
        super.unbind(holder)

        // Resetting both the views and the flag keeps them in step for the next bind, since bind
        // sets neither of them.
        showCollapsedState(holder)
        expanded = false
    }
}
