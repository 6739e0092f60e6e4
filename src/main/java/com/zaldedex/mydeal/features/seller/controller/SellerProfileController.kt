/*
 * Builds the seller profile screen as an Epoxy model list from state that the host pushes in
 * through the public setters, each of which calls requestModelBuild. A build adds a spacing item,
 * then either a loading item or the profile header with its tabs. Below the header it adds the
 * content for the selected tab: the review summary and a review carousel, a carousel of popular
 * products, or HTML for an info tab. Reviews are cached per star rating in a map of list and error
 * message. Clicks, retries, wishlist toggles and requests for more reviews go back to the host
 * through Callback.
 */
package com.zaldedex.mydeal.features.seller.controller

import androidx.core.content.ContextCompat
import featureflags.FeatureAuthority
import app.productdetails.epoxy.ErrorProductReviewItem
import app.productdetails.epoxy.LabelItemWithActionModel
import app.productdetails.epoxy.LoadingDetailsItem
import app.productdetails.epoxy.LoadingProductReviewModel
import app.productdetails.epoxy.ProductReviewItem
import app.productdetails.epoxy.ProductSpecItem
import app.productdetails.vo.ProductSpecVO
import app.review.ReviewTabsModel
import com.zaldedex.mydeal.account.myaccount.dialog.AccountSpacingItemModel
import app.util.formatDate
import app.wishlist.domain.DealIdWishlist
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.InformationTab
import com.zaldedex.module.domain.features.seller.SellerProfile
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.item.ProductItemModel
import com.zaldedex.mydeal.features.common.vo.toDealVO
import com.zaldedex.mydeal.features.seller.item.SellerProfileItemModel
import com.zaldedex.mydeal.utils.GridCarouselModel_
import com.zaldedex.mydeal.utils.HorizontalCarouselModel_

/**
 * Keeps the selected tab, the selected review rating and the cached reviews across builds, so a
 * rebuild shows the same view until a setter or a tab listener changes them.
 */
class SellerProfileController(
    private val callback: Callback
) : EpoxyController() {
    /**
     * Implemented by the host. The controller sends user actions here and asks it, through
     * isReviewsLoading, whether a rating's reviews are still being fetched.
     */
    interface Callback {
        fun onSpecTabReset(position: Int)
        fun onReviewTabSelected(tabName: String)
        fun onReviewClick(review: Review)
        fun onLinkClick(url: String)
        fun onShowSellerRatingScoreInfo()
        fun onSellerViewClick()
        fun onReviewsRequested(rating: Float)
        fun isReviewsLoading(rating: Float): Boolean
        fun onPopularProductClick(popularProduct: Deal)
        fun onWishlistRemoved(product: Deal, index: Int, headerText: String)
        fun onWishlistAdded(product: Deal, index: Int, headerText: String)
        fun onPopularHeaderClick()
    }

    /**
     * Reset to 0 at the start of every build and incremented once after the spacing item, so it
     * reads 1 after any build.
     */
    var freightCalculatorPosition: Int = 0

    private var isLoading = false

    /**
     * Key into reviewMap for the review list on screen. The default 5f matches the entry that
     * setReviewSummary seeds. The review tab at index 5 maps to 0f.
     */
    private var rating: Float = 5f
    /**
     * Maps a star rating to its loaded reviews and an error message. An empty message means no
     * error. setReviewSummary clears and re-seeds the map.
     */
    private val reviewMap = mutableMapOf<Float, Pair<List<Review>, String>>()

    private var sellerProfile: SellerProfile? = null
    private var reviewSummary: ReviewSummary? = null
    /**
     * 0 shows reviews and 1 shows popular products. Any higher value shows the info tab whose
     * displayOrder equals selectedSpec minus 2.
     */
    private var selectedSpec: Int = 0
    private var error: String = ""

    var featureAuthority: FeatureAuthority? = null

    // Tracking deals being processed for wishlist operations
    private var dealIdsBeingProcessed: List<Int> = emptyList()

    // Selected review tab
    private var currentReviewTabPosition: Int = 0

    /**
     * Turns the five star counts into a total, a weighted average and per-star percentages, then
     * hands them all to block. Example: 3 five-star and 1 one-star reviews give a total of 4, an
     * average of (15 + 1) / 4 = 4.0, 75% five-star and 25% one-star.
     */
    private fun computeRatings(
        fiveStarCount: Int,
        fourStarCount: Int,
        threeStarCount: Int,
        twoStarCount: Int,
        oneStarCount: Int,
        block: (
            totalReviews: Int,
            averageRating: Float,
            fiveStarsPercentage: Int,
            fourStarsPercentage: Int,
            threeStarsPercentage: Int,
            twoStarsPercentage: Int,
            oneStarPercentage: Int
        ) -> Unit
    ) {
        val totalReviews = fiveStarCount + fourStarCount + threeStarCount + twoStarCount + oneStarCount

        // Float division, so zero reviews gives NaN rather than throwing. NaN.toInt() is 0, so
        // every percentage then becomes 0.
        val averageRating =
            ((fiveStarCount * 5) + (fourStarCount * 4) + (threeStarCount * 3) + (twoStarCount * 2) + oneStarCount) /
                totalReviews.toFloat()

        // The percentages are truncated by toInt below, so they can add up to less than 100. For
        // example, counts of 1, 1 and 1 give 33 each.
        val fiveStarsPercentage = (fiveStarCount / totalReviews.toFloat()) * 100
        val fourStarsPercentage = (fourStarCount / totalReviews.toFloat()) * 100
        val threeStarsPercentage = (threeStarCount / totalReviews.toFloat()) * 100
        val twoStarsPercentage = (twoStarCount / totalReviews.toFloat()) * 100
        val oneStarPercentage = (oneStarCount / totalReviews.toFloat()) * 100

        block.invoke(
            totalReviews,
            averageRating,
            fiveStarsPercentage.toInt(),
            fourStarsPercentage.toInt(),
            threeStarsPercentage.toInt(),
            twoStarsPercentage.toInt(),
            oneStarPercentage.toInt(),
        )
    }

    /**
     * Adds nothing until setReviewSummary has supplied a summary. Otherwise it adds the rating
     * summary with tabs, then exactly one review carousel for the current rating.
     */
    private fun showReviewTab() {
        reviewSummary?.let { summary ->
            computeRatings(
                summary.fiveStarReviewCount,
                summary.fourStarReviewCount,
                summary.threeStarReviewCount,
                summary.twoStarReviewCount,
                summary.oneStarReviewCount
            ) { totalReviews, averageRating, fiveStarsPercentage, fourStarsPercentage, threeStarsPercentage, twoStarsPercentage, oneStarPercentage ->
                // Without a review list to scroll, a single card fills the carousel
                val isEmptyOrError =
                    reviewMap[rating]?.let { it.first.isEmpty() || it.second.isNotEmpty() } ?: true

                // The tab listener changes rating and the remembered tab position and then
                // rebuilds. The next build reads the new rating's entry from reviewMap.
                ReviewTabsModel()
                    .id("SELLER_PROFILE_REVIEW_ITEM")
                    .setOnTabSelectedListener { index, title ->
                        rating = if (index == 5) {
                            0f
                        } else {
                            // Every tab except index 5 must have a numeric title. For example, "4"
                            // becomes 4f, and a non-numeric title would throw
                            // NumberFormatException.
                            title.toFloat()
                        }
                        currentReviewTabPosition = index
                        callback.onReviewTabSelected(tabName = title)

                        requestModelBuild()
                    }.setTotalCount(
                        totalReviews
                    )
                    .setAverageRating(averageRating)
                    .setSelectedTab(currentReviewTabPosition)
                    .setFiveStarCount(summary.fiveStarReviewCount)
                    .setFourStarCount(summary.fourStarReviewCount)
                    .setThreeStarCount(summary.threeStarReviewCount)
                    .setTwoStarCount(summary.twoStarReviewCount)
                    .setOneStarCount(summary.oneStarReviewCount)
                    .setFiveStarPercent(fiveStarsPercentage)
                    .setFourStarPercent(fourStarsPercentage)
                    .setThreeStarPercent(threeStarsPercentage)
                    .setTwoStarPercent(twoStarsPercentage)
                    .setOneStarPercent(oneStarPercentage)
                    .addTo(this)

                // A grid carousel is used only when more than one review is cached for this
                // rating. The labelled return then skips the horizontal carousel, so only one
                // model with this shared id is added per build.
                reviewMap[rating]?.let {
                    if (it.first.size > 1) {
                        // The grey background set on bind is reset to white on unbind, because
                        // carousel views are recycled.
                        GridCarouselModel_()
                            .id("SELLER_PROFILE_HORIZONTAL_REVIEW_ITEM")
                            .padding(Carousel.Padding.dp(16, 12))
                            .numViewsToShowOnScreen(if (isEmptyOrError) 1f else 1.3f)
                            .models(buildReviews())
                            .onBind { _, view, _ ->
                                view.setBackgroundColor(
                                    ContextCompat.getColor(
                                        view.context,
                                        R.color.grey_50
                                    )
                                )
                            }
                            .onUnbind { _, view ->
                                view.setBackgroundColor(
                                    ContextCompat.getColor(
                                        view.context,
                                        R.color.white
                                    )
                                )
                            }
                            .addTo(this)

                        return@computeRatings
                    }
                }

                // Used when the rating has no entry or at most one cached review.
                HorizontalCarouselModel_()
                    .id("SELLER_PROFILE_HORIZONTAL_REVIEW_ITEM")
                    .padding(Carousel.Padding.dp(16, 12))
                    .numViewsToShowOnScreen(if (isEmptyOrError) 1f else 1.3f)
                    .models(buildReviews())
                    .onBind { _, view, _ ->
                        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.grey_50))
                    }
                    .onUnbind { _, view ->
                        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
                    }
                    .addTo(this)
            }
        }
    }

    /**
     * Builds the carousel contents in this order: review cards, then an empty or error card if the
     * cached list is empty, then loading placeholders. The placeholders appear only if the host
     * reports loading and no error is stored.
     */
    private fun buildReviews(): MutableList<EpoxyModel<*>> {
        val list = mutableListOf<EpoxyModel<*>>()

        // The id combines rating and index, so the same index under different ratings gives
        // different models.
        reviewMap[rating]?.first?.forEachIndexed { index, review ->
            ProductReviewItem()
                .id("${"SELLER_REVIEW_ITEM"}_$rating", index.toString())
                .setContent(review.description)
                .setDate(
                    review.dateCreatedFormatted.formatDate(
                        "yyyy-MM-dd",
                        "MMM dd, yyyy"
                    )
                )
                .setVerified(review.isVerifiedBuyer)
                .setName(
                    review.name
                )
                .setRating(review.rating.toFloat())
                .setClickListener { _, _, _, _ ->
                    callback.onReviewClick(review)
                }
                .also { list.add(it) }
        }

        // Runs only when an entry exists and its list is empty. Ratings with no map entry get no
        // card here, only the loading placeholders below.
        reviewMap[rating]?.first?.let { reviews ->
            if (reviews.isEmpty()) {
                // The message falls back to "No N star reviews" when no error is stored. For the
                // 0f rating this reads "No 0 star reviews".
                ErrorProductReviewItem()
                    .setSummary("${"SELLER_ERROR_REVIEW_ITEM"}_$rating")
                    .setMessage(
                        reviewMap[rating]?.second?.let { errorMessage ->
                            if (errorMessage.isNotEmpty()) {
                                errorMessage
                            } else {
                                "No ${rating.toInt()} star reviews"
                            }
                        } ?: "No ${rating.toInt()} star reviews"
                    )
                    .setClickListener { _, _, _, _ ->
                        reviewMap[rating] = reviewMap[rating]?.first?.let { existing ->
                            Pair(
                                existing,
                                ""
                            )
                        } ?: Pair(emptyList(), "")

                        callback.onReviewsRequested(rating = rating)
                    }
                    .also { list.add(it) }
            }
        }

        // An error stored for this rating suppresses the placeholders, so a failed load shows the
        // error card instead of spinning.
        if (callback.isReviewsLoading(rating = rating)) {
            if (reviewMap[rating]?.second.isNullOrEmpty()) {
                repeat(4) { item ->
                    LoadingProductReviewModel()
                        .setId("${"PRODUCT_REVIEW_LOADING_ITEM"}_\$${reviewMap[rating]?.first?.size ?: 0}$item$rating")
                        .setOnBindListener { _, _, _ ->
                            if (item == 0) {
                                callback.onReviewsRequested(rating = rating)
                            }
                        }
                        .also { list.add(it) }
                }
            }
        }

        return list
    }

    /**
     * Sorts info tabs by ascending displayOrder.
     */
    class TabOrderComparator : Comparator<InformationTab> {
        override fun compare(o1: InformationTab, o2: InformationTab): Int =
            compareValues(o1.displayOrder, o2.displayOrder)
    }

    /**
     * Adds content only when an info tab's displayOrder equals selectedSpec minus 2. For example,
     * selectedSpec 3 picks displayOrder 1. All of that tab's contents are joined into one HTML
     * string.
     */
    private fun showWebViewContent(sellerProfile: SellerProfile) {
        val selectedTabContent =
            sellerProfile.infoTabs.firstOrNull { it.displayOrder == selectedSpec - 2 }
                ?.contents
                ?.joinToString("") { content ->
                    val htmlString = if (content.content.matches(".*\\<[^>]+>.*".toRegex())) {
                        content.content
                    } else {
                        "<p>${content.content}</p>"
                    }

                    val title = content.name.let { if (it.isNullOrEmpty()) "" else "<p><b>$it<br></b></p>" }

                    "<style>img{display: inline;height: auto;max-width: 100%;}</style>$title$htmlString"
                }

        // If no tab matches or it has no contents, nothing is added below the header.
        if (selectedTabContent != null) {
            ProductSpecItem()
                .id("${"SELLER_PROFILE"}_SPEC_ITEM")
                .setSpecs(
                    ProductSpecVO(
                        content = selectedTabContent
                    ).apply {
                        expanded = false
                    }
                )
                .setOnCodeChanged {
                    // Links tapped in the rendered content are passed to the host.
                    callback.onLinkClick(it)
                }
                .addTo(this)
        }
    }

    /**
     * The models are added in this order: spacing, then a loading item or the header, then the
     * selected tab's content. Nothing after the spacing is added while loading or before
     * setDetails.
     */
    override fun buildModels() {
        freightCalculatorPosition = 0

        AccountSpacingItemModel()
            .id("SELLER_SPACING_ITEM")
            .addTo(this)

        freightCalculatorPosition += 1

        // The return skips the profile entirely while loading, even if a profile is already held.
        if (isLoading) {
            LoadingDetailsItem().id("${"SELLER"}_LOADING_DETAILS").addTo(this)
            return
        }

        sellerProfile?.let { sellerProfile ->
            SellerProfileItemModel()
                .key("SELLER_ITEM")
                .starRating(sellerProfile.starRating?.toFloat() ?: 0f)
                .reviewCount(sellerProfile.totalReviewCount)
                .description(sellerProfile.profileDescription ?: "")
                .selectedTab(selectedSpec)
                .apply {
                    // The first row always holds Reviews and Products (indexes 0 and 1), plus the
                    // lowest-ordered info tab if any exist. The remaining info tabs go in the
                    // second row.
                    val tabOrder = sellerProfile.infoTabs.sortedWith(TabOrderComparator())

                    sellerRating(sellerProfile.sellerRating)
                    onOpenSellerStoreClickListener {
                        callback.onSellerViewClick()
                    }
                    tabs(
                        ArrayList<String>().apply {
                            add("Reviews")
                            add("Products")

                            // With no info tabs, the first row has only the two fixed tabs.
                            if (sellerProfile.infoTabs.isNotEmpty()) {
                                add(tabOrder.first().title)
                            }
                        }
                    )
                    secondRowTabs(
                        ArrayList<String>().apply {
                            if (sellerProfile.infoTabs.size > 1) {
                                val secondTabs = tabOrder.drop(1)
                                for (secondTab in secondTabs) {
                                    add(secondTab.title)
                                }
                            }
                        }
                    )
                    // Selecting a header tab stores its index and rebuilds, which switches the
                    // content chosen in the when below.
                    onTabSelectedListener { index, _ ->
                        selectedSpec = index
                        requestModelBuild()
                    }
                    onClickSellerRatingInfoListener { _, _, _, _ ->
                        callback.onShowSellerRatingScoreInfo()
                    }
                    // Opening the seller store returns to the reviews tab and passes 3 to the
                    // host.
                    onSellerStoreClickListener {
                        selectedSpec = 0
                        requestModelBuild()

                        callback.onSpecTabReset(3)
                    }
                }
                .addTo(this)

            // Values 2 and above all go to the info-tab lookup. An index with no matching
            // displayOrder shows no content.
            when (selectedSpec) {
                0 -> {
                    showReviewTab()
                }

                1 -> {
                    showSellerProducts(sellerProfile)
                }

                else -> {
                    showWebViewContent(sellerProfile)
                }
            }
        }
    }

    /**
     * Replaces the profile. It is read on every later build and mutated in place by
     * updateDealsWithDealIdWishlist.
     */
    fun setDetails(sellerProfile: SellerProfile) {
        this.sellerProfile = sellerProfile
        requestModelBuild()
    }

    fun setError(error: String) {
        this.error = error
        requestModelBuild()
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        requestModelBuild()
    }

    /**
     * Stores the error while keeping any reviews already cached for this rating. With an error
     * stored, placeholders stop. If the list is empty, the error card shows the message and offers
     * a retry.
     */
    fun setReviewError(rating: Float, error: String) {
        reviewMap[rating] = Pair(
            if (reviewMap[rating]?.first.isNullOrEmpty()) {
                emptyList()
            } else {
                reviewMap[rating]?.first!!
            },
            error
        )
        requestModelBuild()
    }

    /**
     * Resets the review cache. Five-star reviews come from the summary's top ten, and ratings with
     * a zero count get an empty list so they show the "No N star reviews" card. Ratings that have
     * reviews, and 0f, stay absent so the placeholder path requests them.
     */
    fun setReviewSummary(reviewSummary: ReviewSummary) {
        this.reviewSummary = reviewSummary

        reviewMap.clear()
        reviewMap[5f] = Pair(reviewSummary.topTenFiveStarReviews?.reviews ?: emptyList(), "")

        if (reviewSummary.fourStarReviewCount == 0) {
            reviewMap[4f] = Pair(emptyList(), "")
        }
        if (reviewSummary.threeStarReviewCount == 0) {
            reviewMap[3f] = Pair(emptyList(), "")
        }
        if (reviewSummary.twoStarReviewCount == 0) {
            reviewMap[2f] = Pair(emptyList(), "")
        }
        if (reviewSummary.oneStarReviewCount == 0) {
            reviewMap[1f] = Pair(emptyList(), "")
        }

        requestModelBuild()
    }

    /**
     * Replaces the whole list for the rating and clears any error.
     */
    fun setReviews(rating: Float, reviews: List<Review>) {
        reviewMap[rating] = Pair(reviews, "")
        requestModelBuild()
    }

    /**
     * Recomputes each popular product's wishlist state and writes the new list back into the held
     * SellerProfile. It also records which deal ids should show a wishlist spinner.
     */
    fun updateDealsWithDealIdWishlist(
        wishlist: DealIdWishlist,
        dealIdsBeingProcessed: List<Int>
    ) {
        this.dealIdsBeingProcessed = dealIdsBeingProcessed

        sellerProfile?.let { currentProfile ->
            val updatedPopularProducts = currentProfile.popularProducts?.map { deal ->
                deal.withWishlist(wishlist)
            }
            updatedPopularProducts?.let { products ->
                currentProfile.popularProducts = products
            }
        }
        requestModelBuild()
    }

    /**
     * Updates only the IDs of the deals whose wishlist state is being processed.
     */
    fun updateProcessedDealsForWishlist(dealIds: List<Int>) {
        // Unlike updateDealsWithDealIdWishlist, this leaves the products' wishlist state
        // untouched.
        dealIdsBeingProcessed = dealIds
        requestModelBuild()
    }

    /**
     * Each model's id is built from the product title and its navLink id. A product shows a
     * wishlist spinner while its id is in dealIdsBeingProcessed.
     */
    private fun buildRelatedMerchandise(listProduct: List<Deal>): List<ProductItemModel> {
        val products = mutableListOf<ProductItemModel>()

        listProduct.forEachIndexed { index, product ->
            ProductItemModel()
                .setIdWithSuffixes(
                    product.title,
                    product.navLink.id.toString()
                )
                .productItemVO(product.toDealVO())
                .setWishlistLoading(dealIdsBeingProcessed.contains(product.id))
                .setClickListener { _, _, _, _ -> callback.onPopularProductClick(product) }
                .setOnWishlistToggle {
                    // A toggle to true reports an add and false reports a removal, each with the
                    // product's list index and the section header text.
                    if (it) {
                        callback.onWishlistAdded(product, index, "Popular from this seller")
                    } else {
                        callback.onWishlistRemoved(product, index, "Popular from this seller")
                    }
                }
                .also { products.add(it) }
        }

        return products
    }

    /**
     * Adds nothing when popularProducts is null or empty. Otherwise it adds a clickable header and
     * a carousel showing about 2.3 products per screen width.
     */
    private fun showSellerProducts(sellerProfile: SellerProfile) {
        sellerProfile.popularProducts?.let { popularProducts ->
            if (popularProducts.isNotEmpty()) {
                LabelItemWithActionModel()
                    .id("${"SELLER"}_LABEL_SIMILAR_ITEM")
                    .label("Popular from this seller")
                    .clickListener { _, _, _, _ ->
                        callback.onPopularHeaderClick()
                    }
                    .addTo(this)

                HorizontalCarouselModel_()
                    .id("${"SELLER"}_SIMILAR_ITEM")
                    .padding(
                        Carousel.Padding.dp(
                            16,
                            0,
                            10,
                            10,
                            17
                        )
                    )
                    .numViewsToShowOnScreen(2.3f)
                    .models(
                        buildRelatedMerchandise(popularProducts)
                    )
                    .onBind { _, view, _ ->
                        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
                    }
                    .addTo(this)
            }
        }
    }
}
