/*
 * Shows one category name in a tappable row with a trailing arrow. A tap is forwarded to
 * clickListener, and hideArrow can remove the arrow. ShopByCategoryHolder supplies the three views
 * by resource id.
 */
package com.zaldedex.mydeal.features.category.shopby.item

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onClick
import com.zaldedex.module.common.setVisible
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView

/**
 * Epoxy model for one category row. clickListener and name are lateinit, so both must be assigned
 * before bind runs or it throws.
 */
abstract class ShopByCategoryItem : EpoxyModelWithHolder<ShopByCategoryItem.ShopByCategoryHolder>() {

    lateinit var clickListener: View.OnClickListener
    lateinit var name: String
    @JvmField
    var hideArrow: Boolean = false

    override fun bind(holder: ShopByCategoryHolder) {
        super.bind(holder)

        holder.textDiscountCode.text = name
        // clickListener is read when the tap happens, not at bind, so it holds whatever value the
        // property has then.
        holder.container.onClick { clickListener.onClick(it) }
        // Because hideArrow defaults to false, the arrow stays visible unless a caller sets it.
        holder.arrowImg.setVisible(!hideArrow)
    }

    class ShopByCategoryHolder : KotlinEpoxyHolder() {
        val textDiscountCode: MaterialTextView by bind(R.id.textDiscountCode)
        val container: ConstraintLayout by bind(R.id.shopByCategoryContainer)
        val arrowImg: ImageView by bind(R.id.headerArrowImg)
    }
}
