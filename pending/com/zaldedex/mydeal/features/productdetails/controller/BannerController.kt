/*
 * Feeds a product's image list into an Epoxy carousel. Each setter stores its value and calls
 * requestModelBuild, and the next buildModels emits a spacer and then, when images exist, a
 * carousel opened on the selected variant's image. Page changes and taps on the carousel go to the
 * BannerCallback supplied by the host.
 */
package com.zaldedex.mydeal.features.productdetails.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.domain.usecase.features.productdetails.model.ProductImageBO
import com.zaldedex.mydeal.features.category.listing.item.SpacingItemModel
import com.zaldedex.mydeal.features.productdetails.item.ProductImagesCarouselModel

class BannerController(
    private val callback: BannerCallback,
) : EpoxyController() {

    private var isLoading = false

    private var variantImage: String? = null

    private var images: List<ProductImageBO> = listOf()

    private var error: String = ""

    private var pageIndicator: String = ""

    interface BannerCallback {
        fun onIndicatorChanged(indicator: String)

        fun onImageClicked(
            imageUrls: List<String?>,
            position: Int,
        )
    }

    override fun buildModels() {
        // A fixed id lets Epoxy match the spacer to the same model on every rebuild.
        val spaceModel = SpacingItemModel().id("SPACING_ITEM")
        add(spaceModel)

        if (images.isNotEmpty()) {
            val urls = images.map { it.url }
            // indexOf gives -1 when variantImage is null or not among the urls, and that -1 is
            // passed on unchanged. For example, with urls [a, b, c] and variantImage b, the
            // position is 1.
            val position = urls.indexOf(variantImage)

            add(
                ProductImagesCarouselModel(
                    urls,
                    position,
                    object : ProductImagesCarouselModel.ImageCarouselListener {
                        override fun onPageSelected(position: Int) {
                            // The indicator is 1-based, so page 0 of 3 images reports "1/3".
                            callback.onIndicatorChanged("${position + 1}/${urls.size}")
                        }

                        override fun onImageClicked(
                            imageUrls: List<String?>,
                            position: Int,
                        ) {
                            callback.onImageClicked(imageUrls, position)
                        }
                    },
                ),
            )
        }
    }

    fun setError(error: String) {
        this.error = error
        // Every setter ends by requesting a rebuild, so buildModels always reads the latest
        // fields.
        requestModelBuild()
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }

    fun setProductImages(images: List<ProductImageBO>) {
        this.images = images
        // The indicator text is reset to the first page, for example "1/4" for four images.
        this.pageIndicator = "1/${images.size}"
        requestModelBuild()
    }

    fun setSelectedVariantImage(variantImage: String?) {
        this.variantImage = variantImage
        requestModelBuild()
    }
}
