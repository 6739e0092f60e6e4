/*
 * Builds the wishlist grid with Epoxy from private state fields, and every setter changes that
 * state and then calls requestModelBuild. While isLoading is true, only a full-width loading row
 * is emitted. Otherwise the grid gets a spacer, an optional empty-state row, and then one product
 * card per ProductItemVO. setDeals and removedFromWishlist keep deals and their view objects in
 * step, because deals drives the empty check and productItemVOList drives the cards.
 */
package com.zaldedex.mydeal.features.wishlist.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.features.category.listing.item.loading
import com.zaldedex.mydeal.features.category.listing.item.spacing
import com.zaldedex.mydeal.features.common.item.productCardItem
import deal.Deal
import vo.ProductItemVO
import vo.toProductItemVO

class WishListListingController(private val callback: WishListCallback) : EpoxyController() {

    private var error = ""
    /**
     * This starts as true, so builds show only the loading row until setLoading(false) is called.
     */
    private var isLoading = true
    private var deals: List<Deal> = listOf()
    private var productItemVOList: List<ProductItemVO>? = null
    private var dealIdsBeingProcessed: List<Int> = listOf()
    private var isEditableMode: Boolean = false

    fun setEditableMode(isEditableMode: Boolean) {
        this.isEditableMode = isEditableMode
        requestModelBuild()
    }

    override fun buildModels() {
        if (isLoading) {
            loading {
                id("LOADING")
                // Spans the full row
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            }
            return
        }

        spacing {
            id("SPACING_ITEM")
            spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        }

        // && binds tighter than ||, so this reads as (deals empty and not loading) or error set.
        // The loading case has already returned, so an empty list or any non-empty error shows
        // this row, and cards still follow it if productItemVOList has items.
        if (deals.isEmpty() && !isLoading || error.isNotEmpty()) {
            noResultItem {
                id("NO_RESULT_ITEM")
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                onBrowseClicked { callback.onBrowseClicked() }
            }
        }

        productItemVOList?.forEachIndexed { i, item: ProductItemVO ->

            productCardItem {
                // The id combines idKey with the deal id, so Epoxy can tell the cards apart when
                // it diffs builds.
                id(item.idKey, item.dealId.toString())
                productCard(item)
                isEditableMode(isEditableMode)
                // A card is flagged only when its deal id is in dealIdsBeingProcessed; for
                // example, ids [4, 9] mark just the cards for deals 4 and 9.
                isProcessing(dealIdsBeingProcessed.any { it == item.dealId })
                clickListener { _, _, _, _ -> callback.onProductClicked(item.dealId) }
                onFavouriteToggledListener { _ -> callback.onFavouriteToggled(item.dealId) }
            }
        }
    }

    fun setError(message: String) {
        this.error = message
        requestModelBuild()
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }

    fun setDeals(deals: List<Deal>, dealIdsBeingProcessed: List<Int>) {
        this.deals = deals
        this.dealIdsBeingProcessed = dealIdsBeingProcessed
        // Each deal is converted with checkIsWishlistItem = true and isFeatured = false.
        productItemVOList = deals.map {
            it.toProductItemVO(checkIsWishlistItem = true, isFeatured = false)
        }
        requestModelBuild()
    }

    fun updateProcessedDealsForWishlist(dealIds: List<Int>) {
        dealIdsBeingProcessed = dealIds
        requestModelBuild()
    }

    fun removedFromWishlist(dealId: Int) {
        // any stops at the first match, so a present id filters both lists and requests one
        // rebuild, while an unknown id changes nothing and requests no rebuild.
        this.deals.any {
            if (it.id == dealId) {
                this.deals = this.deals.filter { deal -> deal.id != dealId }
                productItemVOList = productItemVOList?.filter { item -> item.dealId != dealId }
                requestModelBuild()
                true
            } else {
                false
            }
        }
    }

    interface WishListCallback {
        fun onBrowseClicked()
        fun onFavouriteToggled(dealId: Int)
        fun onProductClicked(dealId: Int)
    }
}
