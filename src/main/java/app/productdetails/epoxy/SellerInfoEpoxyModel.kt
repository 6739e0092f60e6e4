/*
 * Binds a seller row. The label reads "Sold & shipped by " followed by the seller name in bold,
 * and both the label and the chevron open the seller through the same listener. A rating badge is
 * shown only when the rating carries a badge type or a score. Every visibility is set explicitly
 * in each branch, so a reused holder never keeps the badge state from an earlier bind.
 */
package app.productdetails.epoxy

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.core.text.bold
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.mydeal.utils.BadgeView
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass
abstract class SellerInfoEpoxyModel : EpoxyModelWithHolder<SellerInfoEpoxyModel.SellerInfoHolder>() {
    @EpoxyAttribute
    var sellerName: String? = null

    @EpoxyAttribute
    var sellerLocation: String? = null

    @EpoxyAttribute
    var sellerAvatarUrl: String? = null

    @EpoxyAttribute
    var sellerDescription: String? = null

    @EpoxyAttribute
    var sellerWebsite: String? = null

    @EpoxyAttribute
    var sellerLogoUrl: String? = null

    @EpoxyAttribute
    var verified: Boolean = false

    @EpoxyAttribute
    @set:JvmName("updateSellerRating")
    var sellerRating: SellerRating? = null

    @EpoxyAttribute
    lateinit var onClickSellerName: View.OnClickListener

    @EpoxyAttribute
    lateinit var onClickSellerListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var onClickSellerRatingInfoListener: View.OnClickListener

    override fun bind(holder: SellerInfoHolder) {
        super.bind(holder)

        // Set-up badge and textSellerLabel for clickable
        with(holder.textSellerLabel) {
            // The bold span holds sellerName.orEmpty(), so a null name leaves only the prefix
            // followed by an empty bold span.
            text =
                SpannableStringBuilder()
                    .append("Sold & shipped by ")
                    .bold {
                        append(sellerName.orEmpty())
                    }
            // onClickSellerListener is lateinit, so it must be assigned before bind or this line
            // throws.
            setOnClickListener(onClickSellerListener)
        }
        // The chevron shares the label's listener, so either view triggers the same seller action.
        holder.ivChevron.setOnClickListener(onClickSellerListener)

        // Show the rating badge only when the rating has a badge type or score
        sellerRating?.let {
            // The badge is hidden only when both fields are null. A score with a null badgeType
            // still shows the badge and passes the whole rating to setDetails.
            if (it.badgeType == null && it.score == null) {
                holder.badgeViewSeller.visibility = View.GONE
            } else {
                holder.badgeViewSeller.visibility = View.VISIBLE
                holder.badgeViewSeller.setDetails(it)
                // The tooltip listener is attached only when the badge is shown.
                holder.badgeViewSeller.setToolTipListener(onClickSellerRatingInfoListener)
            }
        } ?: run {
            // A null rating also hides the badge, so a recycled view cannot keep VISIBLE from a
            // previous bind.
            holder.badgeViewSeller.visibility = View.GONE
        }
    }

    /**
     * Looks up the label, chevron and badge views by id through KotlinEpoxyHolder's bind delegate.
     */
    class SellerInfoHolder : KotlinEpoxyHolder() {
        val textSellerLabel by bind<MaterialTextView>(
            R.id.textSellerLabel,
        )
        val ivChevron by bind<ImageView>(
            R.id.ivChevron,
        )
        val badgeViewSeller by bind<BadgeView>(R.id.badgeViewSeller)
    }
}
