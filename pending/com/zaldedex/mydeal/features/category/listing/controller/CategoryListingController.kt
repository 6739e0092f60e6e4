/*
 * Turns the category listing's state into Epoxy models for a product grid: seller rating,
 * countdown timer, shipping banner, coupon, category carousels, search or error states, deals,
 * loading placeholders and recommendations. Public setters store one piece of state each and call
 * requestModelBuild, so they may be called in any order and buildModels always reads the latest
 * combination. buildModels decides what to show from the loading, error, query and deal fields
 * together. User actions and bind events go back to the host through Callback, which is also told
 * after every build through onModelsBuilt.
 */
package com.zaldedex.mydeal.features.category.listing.controller

import listingitems.CategoryItemModel
import listingitems.CategorySuggestionItemModel_
import listingitems.SubCategoryItemModel
import listingitems.SubCategoryItemModel_
import listingitems.categoryCarouselHeader
import listingitems.couponCodeDiscount
import listingitems.emptySearchResult
import listingitems.errorResult
import listingitems.loadingDeals
import listingitems.loadingSubCategory
import listingitems.sellerRatingOnListing
import listingitems.shippingOfferBanner
import listingitems.timer

import shippingoffer.ShippingOfferModel

import dividers.mayWeRecommendDivider

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.SaleEventInfo
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.item.productItem
import com.zaldedex.mydeal.features.common.vo.toProductVo
import com.zaldedex.mydeal.utils.carousel

import deals.Deal

import datetime.toDate

import countdown.TimerItemVO

import dimension.dpToPx

import java.util.Calendar

import labels.recommendedLabel

import wishlist.Wishlist

/**
 * Epoxy controller that displays product listings.
 */
class CategoryListingController(
    private val callback: Callback
) : EpoxyController() {
    init {
        // With duplicate filtering on, Epoxy drops any model whose id repeats an earlier one; deal
        // items use the id (name, product id), so a deal present in both deals and
        // recommendedDeals shows only at its first position.
        setFilterDuplicates(true)
    }

    /**
     * Set only by shouldShowTimer, yet it also gates the coupon item in buildSaleEvent.
     */
    private var isEventRunning: Boolean = false
    private var saleEventInfo: SaleEventInfo? = null
    private var sellerRating: SellerRating? = null
    private var defBackgroundColor: String = "#EE8C49"
    private var defTextColor: String = "#FFFFFF"
    private var deals: List<Deal> = listOf()
    private var dealIdsBeingProcessed = listOf<Int>()
    /**
     * An empty string means no error; buildModels checks it with isEmpty and isNotEmpty.
     */
    private var error: String = ""
    /**
     * Starts true, so the first build shows loading placeholders and skips the category carousels
     * until setLoading(false).
     */
    private var isLoading = true

    private var categorySuggestions: List<SubCategory> = listOf()
    private var subCategories: List<SubCategory> = listOf()
    private var query: String = ""

    private var trendingDeals = listOf<Deal>()

    private var recommendedLabel: String = ""
    private var recommendedDeals: List<Deal> = listOf()
    private var timerItemVO: TimerItemVO? = null
    /**
     * Public and read on each build, but assigning it does not request a rebuild by itself.
     */
    var shippingOfferModel: ShippingOfferModel? = null

    interface Callback {
        fun onSellerRatingClicked()
        fun onCouponCodeClicked(saleEventInfo: SaleEventInfo)
        fun onCategoryClicked(value: String, type: String)
        fun onProductClicked(deal: Deal, position: Int)
        fun onWishlistChanged(deal: Deal, checked: Boolean)
        fun onLoadingDealsBound(isEmpty: Boolean)
        fun onModelsBuilt()
    }

    /**
     * Shows the seller rating
     */
    fun shouldShowSellerRating(rating: SellerRating) {
        this.sellerRating = rating
        requestModelBuild()
    }

    /**
     * Builds the list of products and other controller's views
     */
    override fun buildModels() {
        // Build order is display order: banners first, then categories, status items, deals,
        // placeholders and recommendations last.
        buildSellerRating()
        buildTimer()
        buildShippingOfferBanner()
        buildSaleEvent()
        if (!isLoading) {
            buildShopByCategory()
            buildCategorySuggestions()
        }

        // With no deals, not loading, no error and a query such as "shoes", this shows the
        // empty-search item followed by trending deals.
        if (deals.isEmpty() && !isLoading && error.isEmpty() && query.isNotEmpty()) {
            buildEmptySearchResults()
        } else if (deals.isEmpty() && !isLoading || error.isNotEmpty()) {
            buildError()
        }
        // Always runs, so existing deals stay visible under the error item or above the loading
        // placeholders while more are fetched.
        buildDeals(deals)
        if (isLoading) {
            buildLoadingSubCategories()
            buildLoadingDeals()
        }
        buildRecommendedDeals()
        // Fires at the end of every build, whichever branches ran.
        callback.onModelsBuilt()
    }

    private fun buildSellerRating() {
        val rating = sellerRating
        if (rating != null) {
            // Shown when either the average or the review count is non-blank; a rating with both
            // blank renders nothing.
            if (!rating.averageRating.isNullOrBlank() || !rating.totalReviews.isNullOrBlank()) {
                sellerRatingOnListing {
                    id("SELLER_RATING_ON_LISTING")
                    sellerRating(rating)
                    onClick { _, _, _, _ ->
                        callback.onSellerRatingClicked()
                    }
                    // Returning the full span count makes the item fill a whole grid row; the
                    // other spanSizeOverride calls here do the same.
                    spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                }
            }
        }
    }

    private fun buildSaleEvent() {
        val eventInfo = saleEventInfo
        if (eventInfo != null) {
            // The event counts as active only while its end date lies in the future
            val isActive = eventInfo.endDate
                ?.let {
                    toDate(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                    )
                }
                ?.let { it.time > Calendar.getInstance().timeInMillis } ?: false
            // The coupon needs a non-blank code, a future end date, a running event and at least
            // one deal, all in the same build.
            if (!eventInfo.couponCode.isNullOrBlank() && isActive && isEventRunning) {
                if (deals.isNotEmpty()) {
                    couponCodeDiscount {
                        // The coupon code is part of the id, so a new code gives a distinct model.
                        id("COUPON_CODE_DISCOUNT_ITEM", eventInfo.couponCode)
                        eventInfo.discount?.let { discount(it) }
                        eventInfo.maxDiscount?.let { maxDiscount(it) }
                        eventInfo.minSpend?.let { minSpend(it) }
                        backgroundRes(2131166348)
                        textColorRes(2131166321)
                        onClick { _, _, _, _ ->
                            callback.onCouponCodeClicked(eventInfo)
                        }
                        spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    }
                }
            }
        }
    }

    private fun buildTimer() {
        // A null timerItemVO fails the isValid == true test, so the non-null assertion below is
        // only reached with a value.
        if (isEventRunning && timerItemVO?.isValid == true) {
            timer {
                id("TIMER_ITEM")
                timer(timerItemVO!!)
                // Rebuilding on timeout re-runs the isValid check, which lets the timer drop out
                // once it is no longer valid.
                onTimeout {
                    requestModelBuild()
                }
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            }
        }
    }

    private fun buildShippingOfferBanner() {
        val offerModel = shippingOfferModel
        if (offerModel != null) {
            shippingOfferBanner {
                id("SHIPPING_OFFER_BANNER")
                shippingOffer(offerModel)
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }
        }
    }

    private fun buildEmptySearchResults() {
        emptySearchResult {
            id("EMPTY_RESULT_ITEM")
            query(query)
            spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
        }
        // Trending deals appear only together with the empty-search item.
        buildTrendingDeals()
    }

    private fun buildShopByCategory() {
        if (subCategories.isNotEmpty()) {
            categoryCarouselHeader {
                id("CATEGORY_CAROUSEL_HEADER")
                titleRes(R.string.shop_by_category)
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }
            carousel {
                id("CATEGORY_CAROUSEL")
                padding(
                    Carousel.Padding.b(
                        0,
                        0,
                        0,
                        0,
                        0
                    )
                )
                // The prefix is combined with each sub-category id, keeping these ids apart from
                // the suggestion carousel's.
                models(buildCategory("CATEGORY_CAROUSEL"))
            }
        }
    }

    private fun buildCategorySuggestions() {
        if (categorySuggestions.isNotEmpty()) {
            categoryCarouselHeader {
                id("CATEGORY_SUGGESTION_CAROUSEL_HEADER")
                titleRes(R.string.did_you_mean)
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }
            carousel {
                id("CATEGORY_SUGGESTION_CAROUSEL")
                padding(
                    Carousel.Padding.b(
                        0,
                        0,
                        0,
                        0,
                        0
                    )
                )
                models(buildCategorySuggestions("CATEGORY_SUGGESTION_CAROUSEL"))
            }
        }
    }

    private fun buildTrendingDeals() {
        if (trendingDeals.isNotEmpty()) {
            categoryCarouselHeader {
                id("TRENDING_DEALS_HEADER")
                titleRes(R.string.popular_at_mydeal)
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }
            buildDeals(trendingDeals)
        }
    }

    private fun buildError() {
        errorResult {
            id("ERROR_RESULT_ITEM")
            spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
        }
    }

    /**
     * Shared by the main, trending and recommended lists; the index passed to onProductClicked is
     * the position within whichever list was given, so each list counts from 0.
     */
    private fun buildDeals(productsData: List<Deal>) {
        productsData.forEachIndexed { index, deal ->
            val productVO = toProductVo(deal)
            productItem {
                id(deal.name, deal.product.id.toString())
                product(productVO)
                // The wishlisted state shown comes from membership of deal.id in
                // dealIdsBeingProcessed, not from a field of the deal.
                wishlisted(dealIdsBeingProcessed.contains(deal.id))
                onClick { _, _, _, _ ->
                    callback.onProductClicked(deal, index)
                }
                onWishlistChanged { isChecked ->
                    if (isChecked) {
                        callback.onWishlistChanged(deal, true)
                    } else {
                        callback.onWishlistChanged(deal, false)
                    }
                }
            }
        }
    }

    private fun buildLoadingDeals() {
        loadingDeals {
            // Adding deals.size to the id gives a new model each time the deal count changes, for
            // example from 20 to 40 after another page, so it is bound again and
            // onLoadingDealsBound fires again.
            id("LOADING_MERCHANDISE_ITEM_${deals.size}")
            spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            onBind { _, view, _ ->
                val viewMargin = view.context.dpToPx(12f).toInt()

                view.container.setPadding(viewMargin, 0, viewMargin, 0)

                // Reports whether any deals were loaded at bind time, letting the host tell a
                // first load from loading more.
                callback.onLoadingDealsBound(deals.isEmpty())
            }
        }
    }

    private fun buildLoadingSubCategories() {
        // The sub-category placeholder appears only before the first deals arrive; later loads
        // show just the deal placeholder.
        if (deals.isEmpty()) {
            loadingSubCategory {
                id("LOADING_SUB_CATEGORY_ITEM")
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }
        }
    }

    private fun buildRecommendedDeals() {
        if (recommendedDeals.isNotEmpty()) {
            mayWeRecommendDivider {
                id("MAY_WE_RECOMMEND_DIVIDER_ITEM")
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }

            recommendedLabel {
                id("LABEL_MAY_WE_ALSO_RECOMMEND_ITEM")
                // Qualified so the controller's label field is read inside the builder lambda.
                label(this@CategoryListingController.recommendedLabel)
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            }
            buildDeals(recommendedDeals)
        }
    }

    /**
     * Builds carousel children eagerly as a list, because Carousel models take their items through
     * models(...) rather than through builder calls.
     */
    private fun buildCategory(idPrefix: String): List<SubCategoryItemModel> {
        val data = mutableListOf<SubCategoryItemModel>()

        subCategories.forEach {
            val item = SubCategoryItemModel_()
                .id(idPrefix, it.id.toString())
                .name(it.name)
                .imageUrl(it.imageUrl)
                .onClick { _, _, _, _ ->
                    callback.onCategoryClicked(it.link.value, it.link.type.name)
                }

            data.add(item)
        }
        return data
    }

    private fun buildCategorySuggestions(idPrefix: String): List<CategoryItemModel> {
        val data = mutableListOf<CategoryItemModel>()

        categorySuggestions.forEach {
            val item = CategorySuggestionItemModel_()
                .id(idPrefix, it.id.toString())
                .name(it.name)
                .onClick { _, _, _, _ ->
                    callback.onCategoryClicked(it.link.value, it.link.type.name)
                }

            data.add(item)
        }
        return data
    }

    /**
     * Sets the error message
     */
    fun setError(message: String) {
        this.error = message
        requestModelBuild()
    }

    /**
     * Sets the loading state
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }

    /**
     * Sets the sub categories
     */
    fun setSubCategories(categories: List<SubCategory>) {
        this.subCategories = categories
        requestModelBuild()
    }

    /**
     * Sets the deals
     */
    fun setDeals(deals: List<Deal>) {
        this.deals = deals
        requestModelBuild()
    }

    /**
     * Sets the trending deals
     */
    fun setTrendingDeals(productsData: List<Deal>) {
        this.trendingDeals = productsData
        requestModelBuild()
    }

    /**
     * Sets the recommended deals
     */
    fun setRecommendedDeals(label: String?, productsData: List<Deal>?) {
        // Null arguments become empty, so passing a null list hides the whole recommendation
        // section.
        this.recommendedLabel = label.orEmpty()
        this.recommendedDeals = productsData.orEmpty()
        requestModelBuild()
    }

    /**
     * Sets the search/query keywords
     */
    fun setQuery(query: String) {
        this.query = query
        requestModelBuild()
    }

    /**
     * Sets the category suggestions
     */
    fun setCategorySuggestions(categorySuggestions: List<SubCategory>) {
        this.categorySuggestions = categorySuggestions
        requestModelBuild()
    }

    fun shouldShowTimer(
        isEventRunning: Boolean,
        remainingTime: String?
    ) {
        this.isEventRunning = isEventRunning
        // A TimerItemVO is created even for a null remaining time; whether it shows is left to its
        // isValid check in buildTimer.
        this.timerItemVO = TimerItemVO(remainingTime)
        requestModelBuild()
    }

    fun updateProcessedDealsForWishlist(processedDealIds: List<Int>) {
        dealIdsBeingProcessed = processedDealIds
        requestModelBuild()
    }

    /**
     * Unlike the one-argument overload, this also rewrites each recommended deal with the wishlist
     * via withWishlist; deals and trendingDeals are left as they are.
     */
    fun updateProcessedDealsForWishlist(wishlist: Wishlist, processedDealIds: List<Int>) {
        dealIdsBeingProcessed = processedDealIds
        recommendedDeals = recommendedDeals.map { it.withWishlist(wishlist) }
        requestModelBuild()
    }

    /**
     * Supplies the event info for the coupon item, which still needs isEventRunning from
     * shouldShowTimer; since each call rebuilds, either may arrive first.
     */
    fun setDiscountCode(it: SaleEventInfo?) {
        saleEventInfo = it
        requestModelBuild()
    }
}
