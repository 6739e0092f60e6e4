/*
 * Builds the Epoxy list shown before a query is typed. It has two exclusive modes: either recent
 * searches and recently viewed items, or fallback trending and soltaVel category tags. The two
 * setters choose the mode by filling one pair of lists and emptying the other, then request a
 * rebuild. buildModels then picks a branch from which lists are non-empty. Row taps, deletes and
 * the clear-header tap are reported through PreSearchCallback and do not change this controller's
 * lists.
 */
package com.zaldedex.mydeal.features.search.controller

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.zaldedex.mydeal.features.search.item.SearchHeaderModel
import com.zaldedex.mydeal.features.search.item.SearchTagModel
import com.zaldedex.mydeal.utils.CarouselModel
import category.TrendingCategory
import search.RecentSearch
import search.RecentlyViewedItem
import carousel.BrandCarouselItemModel

class PreSearchController(
    private val callback: PreSearchCallback,
    private val recentSearchHeader: String,
    private val recentlyViewedHeader: String,
    private val trendingCategoriesHeader: String,
    private val soltaVelHeader: String
) : EpoxyController() {

    /**
     * These four lists are the only state that buildModels reads. They change only through
     * setEmptyRecentResults and setRecentResults, and they start empty.
     */
    private var trendingCategories: List<TrendingCategory> = emptyList()
    private var soltaVel: List<TrendingCategory> = emptyList()
    private var recentSearches: List<RecentSearch> = emptyList()
    private var recentlyViewed: List<RecentlyViewedItem> = emptyList()

    private fun buildEmptySearchFallback(list: List<TrendingCategory>, logKey: String) {
        list.forEachIndexed { index, trendingCategory ->
            SearchTagModel()
                .apply {
                    // The logKey prefix keeps ids distinct between the two fallback lists: the
                    // first trending tag is "trending0" and the first soltaVel tag is "shopby0".
                    id(logKey + index)
                    title(trendingCategory.name)
                    iconHidden(false)
                    showDivider(index == recentSearches.size - 1 && recentlyViewed.isNotEmpty())
                    itemClickListener { _, _, _, _ ->
                        callback.onTrendingCategoryClicked(
                            trendingCategory
                        )
                    }
                    // The clear action reports the same category click as the row itself.
                    clearItemClickListener { _, _, _, _ ->
                        callback.onTrendingCategoryClicked(
                            trendingCategory
                        )
                    }
                }
                .addTo(this)
        }
    }

    private fun buildRecentSearch() {
        // Copies the field into a local value so the row lambdas refer to this local list.
        val recentSearches = recentSearches
        recentSearches.forEachIndexed { index, recentSearch ->
            SearchTagModel()
                .apply {
                    positionId(index)
                    title(recentSearch.query)
                    iconHidden(true)
                    // Only the last recent search shows a divider, and only when a recently viewed
                    // carousel follows. For three searches that is index 2 (size 3 minus 1).
                    showDivider(index == recentSearches.size - 1 && recentlyViewed.isNotEmpty())
                    itemClickListener { _, _, _, _ ->
                        callback.onRecentSearchClicked(recentSearch.query)
                    }
                    clearItemClickListener { _, _, _, _ ->
                        callback.onRecentSearchDeleted(recentSearch)
                    }
                }
                .addTo(this)
        }
    }

    private fun buildRecentlyViewed() {
        // In the recent branch the carousel is added even when recentlyViewed is empty, and it
        // then holds no items.
        CarouselModel()
            .id("RECENTLY_SEARCHED_CAROUSEL")
            .padding(Carousel.Padding.b(12, 10, 10, 10, 16))
            .models(buildRecentlyViewedItem())
            .addTo(this)
    }

    private fun buildRecentlyViewedItem(): List<EpoxyModel<*>> {
        return mutableListOf<EpoxyModel<*>>().apply {
            // Each item is keyed by its id, and a missing title is shown as an empty string. A tap
            // passes only the id to the callback.
            recentlyViewed.forEach { recentlyViewedItem ->
                this.add(
                    BrandCarouselItemModel()
                        .id("BRAND_CAROUSEL_ITEM_" + recentlyViewedItem.id)
                        .title(recentlyViewedItem.title ?: "")
                        .onClick {
                            callback.onRecentlyViewedClicked(recentlyViewedItem.id)
                        }
                )
            }
        }
    }

    override fun buildModels() {
        // The fallback layout is used only when both recent lists are empty. If either has
        // entries, the recent branch runs and the fallback categories are ignored.
        if (recentSearches.isEmpty() && recentlyViewed.isEmpty()) {
            if (trendingCategories.isNotEmpty()) {
                SearchHeaderModel()
                    .id(ID_TRENDING_CATEGORIES_HEADER)
                    .title(trendingCategoriesHeader)
                    .visible(false)
                    .clickListener { _, _, _, _ -> requestModelBuild() }
                    .addTo(this)
                buildEmptySearchFallback(trendingCategories, "trending")
            }

            if (soltaVel.isNotEmpty()) {
                SearchHeaderModel()
                    .id(ID_SHOP_BY_ROOM_HEADER)
                    .title(soltaVelHeader)
                    .visible(false)
                    .clickListener { _, _, _, _ -> requestModelBuild() }
                    .addTo(this)
                buildEmptySearchFallback(soltaVel, "shopby")
            }
        } else {
            if (recentSearches.isNotEmpty()) {
                SearchHeaderModel()
                    .id(ID_RECENT_SEARCH_HEADER)
                    .title(recentSearchHeader)
                    .visible(false)
                    .clickListener { _, _, _, _ -> requestModelBuild() }
                    .addTo(this)
            }
            // Adds nothing when recentSearches is empty, so the header check above stays
            // consistent with the rows.
            buildRecentSearch()

            if (recentlyViewed.isNotEmpty()) {
                // Of all the headers in this controller, only this one is set visible. Its tap
                // asks the callback to clear recent searches and then requests a rebuild. That
                // rebuild uses the same lists unless the callback calls a setter first.
                SearchHeaderModel()
                    .id(ID_RECENT_VIEW_HEADER)
                    .title(recentlyViewedHeader)
                    .visible(true)
                    .clickListener { _, _, _, _ ->
                        callback.onClearRecentSearches()
                        requestModelBuild()
                    }
                    .addTo(this)
            }
            buildRecentlyViewed()
        }
    }

    /**
     * Switches to fallback mode by clearing both recent lists, so buildModels takes the trending
     * branch.
     */
    fun setEmptyRecentResults(
        trendingCategories: List<TrendingCategory>,
        soltaVel: List<TrendingCategory>
    ) {
        this.trendingCategories = trendingCategories
        this.soltaVel = soltaVel
        recentSearches = emptyList()
        recentlyViewed = emptyList()
        requestModelBuild()
    }

    /**
     * Switches to recent mode. Clearing the fallback lists means stale trending data cannot
     * reappear if both recent lists are empty, which would leave the list blank.
     */
    fun setRecentResults(
        recentSearches: List<RecentSearch>,
        recentlyViewed: List<RecentlyViewedItem>
    ) {
        this.recentSearches = recentSearches
        this.recentlyViewed = recentlyViewed
        trendingCategories = emptyList()
        soltaVel = emptyList()
        requestModelBuild()
    }

    /**
     * The controller only reports these events and does not change its own lists in response to
     * them.
     */
    interface PreSearchCallback {
        fun onTrendingCategoryClicked(trendingCategory: TrendingCategory)
        fun onRecentSearchClicked(query: String)
        fun onRecentlyViewedClicked(id: Long)
        fun onRecentSearchDeleted(recentSearch: RecentSearch)
        fun onClearRecentSearches()
    }

    companion object {
        const val ID_RECENT_SEARCH_HEADER = "RECENT_SEARCH_HEADER_ID"
        const val ID_RECENT_VIEW_HEADER = "RECENT_VIEW_HEADER_ID"
        const val ID_TRENDING_CATEGORIES_HEADER = "TRENDING_CATEGORIES_HEADER_ID"
        const val ID_SHOP_BY_ROOM_HEADER = "SHOP_BY_ROOM_HEADER_ID"
    }
}
