/*
 * Renders a spacing row followed by a snapping carousel of product images, one model per URL with
 * an index-based id. setImageUrls stores the URLs and a starting offset and requests a rebuild;
 * when the carousel binds, its adapter is wrapped in InfiniteAdapter and the view scrolls to the
 * middle copy plus that offset.
 */
package com.zaldedex.mydeal.features.productdetails.controller

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.utils.InfiniteAdapter
import com.zaldedex.mydeal.utils.snappingCarousel
import commonitems.spacingItem
import kotlin.math.ceil
import app.productdetails.epoxy.ProductImageItemModel
import app.productdetails.epoxy.ProductImageModel

class ProductImagesController : EpoxyController() {
    private var imageUrls: List<String> = emptyList()
    private var scrollPosition: Int = 0

    private fun buildImageItems(): List<ProductImageModel> =
        imageUrls.mapIndexed { index, url ->
            ProductImageItemModel().apply {
                id("PRODUCT_IMAGE_ITEM_$index")
                imageUrl(url)
            }
        }

    override fun buildModels() {
        spacingItem {
            id("SPACING_ITEM")
        }

        snappingCarousel {
            id("PRODUCT_IMAGE_ITEM")
            padding(Carousel.Padding.dp(0, 0))
            models(buildImageItems())
            onBind { _, view, _ ->
                // Swap in the repeating adapter and start from its middle copy, offset by scrollPosition
                val wrappedAdapter = view.adapter?.let { InfiniteAdapter(it) }
                // Example: an itemCount of 300 over 3 wrapped items gives a repeatCount of 100 and
                // a center of (100 / 2) * 3 = 150. The halving is integer division, so an odd
                // repeatCount of 5 gives a center of 2 * 3 = 6.
                val itemCount = wrappedAdapter?.itemCount ?: 0
                val wrappedItemCount = wrappedAdapter?.getWrappedItemCount() ?: 0
                // Skips the swap when either count is zero, which also keeps the division below
                // from dividing by zero.
                if (wrappedItemCount > 0 && itemCount > 0) {
                    val repeatCount = itemCount / wrappedItemCount
                    val center = (ceil((repeatCount / 2).toDouble()) * wrappedItemCount).toInt()
                    view.swapAdapter(wrappedAdapter, false)
                    view.scrollToPosition(center + scrollPosition)
                }
            }
        }
    }

    fun setImageUrls(urls: List<String>, scrollPosition: Int = 0) {
        this.imageUrls = urls
        this.scrollPosition = scrollPosition
        requestModelBuild()
    }
}
