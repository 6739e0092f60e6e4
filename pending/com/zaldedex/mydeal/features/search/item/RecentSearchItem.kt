/*
 * Epoxy model for one recent-search row. The bind step copies searchText into the title and uses
 * the two flags to show the icon and the divider. Title taps go to itemClickListener and icon taps
 * go to clearItemClickListener, so the icon works as the clear control. The holder resolves the
 * three views lazily by id from item_recent_search.
 */
package com.zaldedex.mydeal.features.search.item

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.setClickListener
import com.zaldedex.module.common.setVisible
import com.zaldedex.mydeal.R

@EpoxyModelClass(layout = R.layout.item_recent_search)
abstract class RecentSearchItem : EpoxyModelWithHolder<RecentSearchItem.RecentSearchItemHolder>() {

    @EpoxyAttribute
    lateinit var searchText: String

    @EpoxyAttribute
    var isIconHidden = false

    @EpoxyAttribute
    var isDividerVisible = false

    @EpoxyAttribute
    lateinit var clearItemClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var itemClickListener: View.OnClickListener

    /**
     * The three lateinit attributes must be set before bind runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    override fun bind(holder: RecentSearchItemHolder) {
        super.bind(holder)

        with(holder) {
            textTitle.text = searchText
            textTitle.setClickListener { itemClickListener.onClick(it) }
            // The flag is inverted here, so the default false leaves the icon showing.
            imageIcon.setVisible(!isIconHidden)
            divider.setVisible(isDividerVisible)
            imageIcon.setClickListener { clearItemClickListener.onClick(it) }
        }
    }

    class RecentSearchItemHolder : KotlinEpoxyHolder() {
        val textTitle: AppCompatTextView by bind(R.id.textTitle)
        val imageIcon: AppCompatImageView by bind(R.id.imageIcon)
        val divider: View by bind(R.id.divider)
    }
}
