/*
 * Epoxy model for a header row. bind copies headerName into one TextView, then shows or hides the
 * second TextView from showViewAll and forwards its clicks to clickListener. Both lateinit
 * attributes must be set before bind runs.
 */
package com.zaldedex.mydeal.features.home.item

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.setClickListener
import com.zaldedex.module.common.setVisible
import com.zaldedex.mydeal.R

abstract class HomeHeaderItem : EpoxyModelWithHolder<HomeHeaderItem.HomeHeaderHolder>() {

    @EpoxyAttribute lateinit var headerName: String
    @EpoxyAttribute var showViewAll: Boolean = false
    @EpoxyAttribute lateinit var clickListener: View.OnClickListener

    override fun bind(holder: HomeHeaderHolder) {
        super.bind(holder)
        holder.headerName.text = headerName
        holder.tvViewAll.setVisible(showViewAll)
        // The lambda reads clickListener when the click happens, so it calls whichever listener
        // the model holds at that moment.
        holder.tvViewAll.setClickListener { clickListener.onClick(it) }
    }

    class HomeHeaderHolder : KotlinEpoxyHolder() {
        val headerName: TextView by bindView(R.id.textViewHeaderName)
        val tvViewAll: TextView by bindView(R.id.tvViewAll)
    }
}
