/*
 * Shows a shop-more row labelled with the category name and, when the row is tapped, hands the
 * category's navLink to onClick.
 */
package app.productdetails.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.productdetails.model.ShopMoreCategory
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.item_shop_more_category)
abstract class ShopMoreCategoryModel : EpoxyModelWithHolder<ShopMoreCategoryModel.ShopMoreCategoryHolder>() {

    /**
     * Supplies both the label text and the navLink; its setter is exposed to JVM callers as
     * updateCategory.
     */
    @EpoxyAttribute
    @set:JvmName("updateCategory")
    lateinit var category: ShopMoreCategory

    /**
     * DoNotHash leaves the callback out of equality and hashing. It is read when the tap happens, not
     * when the row binds.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onClick: (NavLink) -> Unit

    override fun bind(holder: ShopMoreCategoryHolder) {
        super.bind(holder)

        // The category name is inserted into the label_shop_more format string.
        holder.txtLabel.text = holder.context.getString(R.string.label_shop_more, category.categoryName)
        // A bound method reference, so the listener calls back into this model instance.
        holder.container.setOnClickListener(::onCategoryClick)
    }

    private fun onCategoryClick(view: View) {
        onClick(category.navLink)
    }

    class ShopMoreCategoryHolder : KotlinEpoxyHolder() {
        /**
         * The whole container is the tap target, not just the label.
         */
        val container: ConstraintLayout by bind(R.id.container)
        val txtLabel: MaterialTextView by bind(R.id.text_label)
    }
}
