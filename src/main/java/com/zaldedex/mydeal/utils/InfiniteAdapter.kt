package com.zaldedex.mydeal.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Implementation of [RecyclerView.Adapter] that infinitely wraps a given adapter. This means, that
 * after the last item is reached, it wraps again and will display duplicate items.
 *
 * This is achieved by reporting [Integer.MAX_VALUE] as the item count and wrapping each position
 * onto the given adapter using modular arithmetic.
 *
 * Note that the other methods of [RecyclerView.Adapter] are overridden just to make sure that, if
 * any caller calls them, the calls will be redirected to the given adapter's methods.
 */
class InfiniteAdapter(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Change notifications are passed to the wrapped adapter with their start position mapped
        // into its range by toWrappedPosition.
        val observer: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                adapter.notifyItemRangeChanged(
                    toWrappedPosition(positionStart),
                    itemCount
                )
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
            ) {
                adapter.notifyItemRangeChanged(
                    toWrappedPosition(positionStart),
                    itemCount, payload
                )
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                adapter.notifyItemRangeInserted(
                    toWrappedPosition(positionStart),
                    itemCount
                )
            }

            // Moves are not forwarded.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {}
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                adapter.notifyItemRangeRemoved(
                    toWrappedPosition(positionStart),
                    itemCount
                )
            }
        }
        super.setHasStableIds(adapter.hasStableIds())
        super.registerAdapterDataObserver(observer)
    }

    /**
     * Maps any position into the wrapped range, e.g. with 5 items position 12 becomes 2.
     */
    private fun toWrappedPosition(position: Int): Int {
        return position % getWrappedItemCount()
    }

    fun getWrappedItemCount(): Int {
        return adapter.itemCount
    }

    /**
     * Reports an effectively unlimited number of items, or none when the wrapped adapter is empty.
     */
    override fun getItemCount(): Int {
        // With 5 real items, each one repeats about 429 million times before the end is reached.
        return if (getWrappedItemCount() == 0) 0 else Integer.MAX_VALUE
    }

    /**
     * The same id comes back every getWrappedItemCount() positions, so one id appears at many
     * positions.
     */
    override fun getItemId(position: Int): Long {
        return adapter.getItemId(toWrappedPosition(position))
    }

    /**
     * The view type follows the wrapped item. Holders created for one repeat are reused for the
     * others.
     */
    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(toWrappedPosition(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        adapter.onBindViewHolder(holder, toWrappedPosition(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        adapter.onBindViewHolder(holder, toWrappedPosition(position), payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return adapter.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        adapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        adapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        adapter.onViewRecycled(holder)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.unregisterAdapterDataObserver(observer)
    }
}
