/*
 * Shows a list of AboutItem rows in a RecyclerView through data-bound item_about views. Each bind
 * sets the item on the binding, hides the row's divider line for the item flagged isLast, and
 * sends clicks on the row container to the ItemClickListener given at construction.
 */
package com.zaldedex.mydeal.account.about

import databinding.ItemAboutBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.module.common.setOnClick
import com.zaldedex.module.common.setVisible
import com.zaldedex.mydeal.account.R

class AboutAdapter(
        private var items: List<AboutItem>,
        private var listener: ItemClickListener
) : RecyclerView.Adapter<AboutAdapter.ViewHolder>() {

    /**
     * Replaces the whole list and rebinds every row; nothing is diffed, so any list, including an
     * empty one, simply redraws.
     */
    fun updateItems(items: List<AboutItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemAboutBinding = DataBindingUtil.inflate(inflater, R.layout.item_about, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding) {
            setItem(items[position])
            l()
            // Hide last line view
            lineView.setVisible(!item.isLast)
            // The lambda captures this position's item, so a click reports the item bound here
            // rather than one looked up at click time.
            layoutContainer.setOnClick { listener.onItemClick(item) }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: AboutItem)
    }

    inner class ViewHolder(val binding: ItemAboutBinding) : RecyclerView.ViewHolder(binding.root)
}
