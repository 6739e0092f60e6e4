/*
 * An Epoxy model that shows one tile with an image and a name. bind() copies its three Epoxy
 * attributes into the views of SoltaVelViewHolder, which finds a TextView, an ImageView and a
 * clickable ConstraintLayout by resource id through KotlinEpoxyHolder's bind delegates. All three
 * attributes are lateinit, so each must be set before bind runs.
 */
package com.zaldedex.mydeal.features.room.shopby.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.loadImage
import com.zaldedex.module.common.onSafeClick

abstract class SoltaVelItem : EpoxyModelWithHolder<SoltaVelItem.SoltaVelViewHolder>() {

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var imageUrl: String

    @EpoxyAttribute
    lateinit var roomName: String

    override fun bind(holder: SoltaVelViewHolder) {
        super.bind(holder)

        holder.soltaVelImgUrl.loadImage(imageUrl, R.drawable.img_place_holder)

        holder.soltaVelName.text = roomName

        // The click goes through onSafeClick on the container, and the view handed to
        // clickListener is whichever one onSafeClick passes in.
        holder.container.onSafeClick {
            clickListener.onClick(it)
        }
    }

    class SoltaVelViewHolder : KotlinEpoxyHolder() {

        val soltaVelName by bind<TextView>(R.id.itemSoltaVelName)
        val soltaVelImgUrl by bind<ImageView>(R.id.itemSoltaVelImage)
        val container by bind<ConstraintLayout>(R.id.itemClickable)
    }
}
