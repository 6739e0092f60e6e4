/*
 * Epoxy model for a search section header. The bind step writes headerName into the title and uses
 * isVisible to toggle only the clear-all label. Taps on that label are forwarded to clickListener,
 * and both views are resolved from item_search_header through the holder.
 */
package com.zaldedex.mydeal.features.search.item

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.setClickListener
import com.zaldedex.module.common.setShown
import com.zaldedex.mydeal.R

@EpoxyModelClass(layout = R.layout.item_search_header)
abstract class SearchHeaderItem :
    EpoxyModelWithHolder<SearchHeaderItem.SearchHeaderItemHolder>() {

    @EpoxyAttribute
    lateinit var headerName: String

    @EpoxyAttribute
    var isVisible: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    override fun bind(holder: SearchHeaderItemHolder) {
        super.bind(holder)
        with(holder) {
            textTitle.text = headerName
            // The title is always set, and only the clear-all label depends on isVisible.
            textClearAll.setShown(isVisible)
            // The listener is attached even when the label is hidden.
            textClearAll.setClickListener { clickListener.onClick(it) }
        }
    }

    class SearchHeaderItemHolder : KotlinEpoxyHolder() {
        val textTitle: AppCompatTextView by bind(R.id.textTitle)
        val textClearAll: AppCompatTextView by bind(R.id.textClearAll)
    }
}
