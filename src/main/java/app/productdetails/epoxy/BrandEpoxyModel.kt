/*
 * Binds a brand row: the logo image is shown only when a logo URL is present, and one of two
 * subheader strings is chosen from the logo URL and brand name. The whole row is then wired to a
 * click listener. Epoxy sets the attributes before bind, and every bind rewrites the logo
 * visibility, the subheader text and the listener on the reused holder views.
 */
package app.productdetails.epoxy

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.show
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass
abstract class BrandEpoxyModel : EpoxyModelWithHolder<BrandEpoxyModel.BrandHolder>() {
    @EpoxyAttribute
    var brandSlug: String? = null

    @EpoxyAttribute
    var brandLogoUrl: String? = null

    @EpoxyAttribute
    @set:JvmName("updateBrandName")
    var brandName: String? = null

    @EpoxyAttribute
    var brandAbout: String? = null

    @EpoxyAttribute
    lateinit var onClickBrandListener: View.OnClickListener

    override fun bind(holder: BrandHolder) {
        super.bind(holder)

        // A null or blank URL hides the logo, so no image load is started.
        if (brandLogoUrl.isNullOrBlank()) {
            holder.imageSellerLogo.hide()
        } else {
            holder.imageSellerLogo.show()
            holder.imageSellerLogo.loadImage(brandLogoUrl)
        }

        // The named subheader is used only when there is no logo and brandName is non-null. For
        // example, a blank logo URL with name "Acme" gives the argument string filled with "Acme".
        // A present logo URL gives the generic string even when a name is set.
        if (brandLogoUrl.isNullOrBlank() && brandName != null) {
            holder.textMoreFrom.text =
                holder.textMoreFrom.context.getString(
                    R.string.product_details_subheader_top_brands_with_arg,
                    brandName,
                )
        } else {
            holder.textMoreFrom.text =
                holder.textMoreFrom.context.getString(
                    R.string.product_details_subheader_top_brands,
                )
        }

        // onClickBrandListener is lateinit, so binding before it is assigned throws
        // UninitializedPropertyAccessException.
        holder.containerLayout.setOnClickListener(onClickBrandListener)
    }

    /**
     * Looks up the three row views by id through KotlinEpoxyHolder's bind delegate.
     */
    class BrandHolder : KotlinEpoxyHolder() {
        val imageSellerLogo by bind<AppCompatImageView>(R.id.imageBrandLogo)
        val textMoreFrom by bind<MaterialTextView>(R.id.textMoreFrom)
        val containerLayout by bind<ConstraintLayout>(R.id.containerLayout)
    }
}
