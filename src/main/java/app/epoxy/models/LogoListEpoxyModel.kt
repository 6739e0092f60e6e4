/*
 * Epoxy model that lays out a row of logo images in a FlexboxLayout. Bind first applies padding
 * and background, which fall back to zero or cleared values when unset. It then rebuilds the
 * container's children from logoTypeList, one inflated image per entry, each sized by iconSize.
 * Last, it attaches clickListener to the whole row. The holder is reused across binds, so each
 * step resets whatever an earlier bind left behind.
 */
package app.epoxy.models

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import app.R
import app.databinding.ImageItemBinding
import app.ui.extensions.dpToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.flexbox.FlexboxLayout

@EpoxyModelClass
abstract class LogoListEpoxyModel : EpoxyModelWithHolder<LogoListEpoxyModel.LogoListHolder>() {

    @EpoxyAttribute
    @ColorRes var backgroundColor: Int? = null

    @EpoxyAttribute
    @DimenRes var paddingLeft: Int? = null

    @EpoxyAttribute
    @DimenRes var paddingRight: Int? = null

    @EpoxyAttribute
    @DimenRes var paddingTop: Int? = null

    @EpoxyAttribute
    @DimenRes var paddingBottom: Int? = null

    /**
     * The setter's JVM name is assignLogoTypeList; being lateinit, the list must be assigned
     * before bind, or reading it throws.
     */
    @EpoxyAttribute
    @set:JvmName("assignLogoTypeList")
    lateinit var logoTypeList: List<LogoType>

    /**
     * The first value is the icon width and the second its height, both in dp; null gives 44 x 28.
     */
    @EpoxyAttribute
    @Dimension
    var iconSize: Pair<Float, Float>? = null

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: LogoListHolder) {
        super.bind(holder)

        // Each padding dimen is read in pixels and truncated to Int; an unset side becomes 0,
        // which also clears padding left from a previous bind.
        val pLeft = paddingLeft?.let { holder.context.resources.getDimension(it).toInt() } ?: 0
        val pTop = paddingTop?.let { holder.context.resources.getDimension(it).toInt() } ?: 0
        val pRight = paddingRight?.let { holder.context.resources.getDimension(it).toInt() } ?: 0
        val pBottom = paddingBottom?.let { holder.context.resources.getDimension(it).toInt() }
            ?: 0
        holder.logoContainer.setPadding(pLeft, pTop, pRight, pBottom)

        // When null, any background from a previous bind is cleared.
        backgroundColor?.let {
            holder.logoContainer.setBackgroundColor(
                holder.context.getColor(it)
            )
        } ?: holder.logoContainer.setBackgroundResource(0)

        // Clearing first keeps logos from an earlier bind of this recycled container from piling
        // up; an empty list leaves the row empty.
        holder.logoContainer.removeAllViews()
        logoTypeList.forEach {
            // Inflated without a parent, so the layout params are passed explicitly in addView
            // below.
            val binding =
                ImageItemBinding.inflate(LayoutInflater.from(holder.context))

            // add image icon resource
            binding.image.setImageResource(it.iconRes)

            // update margins
            val flexboxLayoutParams = ViewGroup.MarginLayoutParams(
                holder.context.dpToPx(
                    iconSize?.first?.toFloat() ?: 44f
                ).toInt(),
                holder.context.dpToPx(
                    iconSize?.second?.toFloat() ?: 28f
                ).toInt()
            ).apply {
                // Each icon gets the same fixed top margin from the size_2dp dimension.
                topMargin =
                    holder.context.resources.getDimensionPixelSize(R.dimen.size_2dp)
            }
            holder.logoContainer.addView(binding.root, flexboxLayoutParams)
        }

        // A null listener removes any listener set by an earlier bind.
        holder.view.setOnClickListener(clickListener)
    }

    inner class LogoListHolder : KotlinEpoxyHolder() {
        val logoContainer by bind<FlexboxLayout>(R.id.logo_container)
    }
}
