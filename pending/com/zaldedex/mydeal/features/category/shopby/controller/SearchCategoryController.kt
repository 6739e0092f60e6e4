/*
 * Shows either three full-width loading placeholders or one tappable item per category, and passes
 * taps to the callback. Callers set state through setLoading and setSearchCategoriesList. Each
 * stores its value and requests a rebuild, and buildModels reads both fields. While loading is
 * true it takes precedence, and the stored categories are kept but not shown.
 */
package com.zaldedex.mydeal.features.category.shopby.controller

import category.Category
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.features.category.shopby.item.LoadingBannerItem
import com.zaldedex.mydeal.features.category.shopby.item.SearchCategoryItem

class SearchCategoryController(
    private val callback: SearchCategoryCallback
) : EpoxyController() {

    private var isLoading: Boolean = false
    private var categories: ArrayList<Category> = ArrayList()

    override fun buildModels() {
        if (isLoading) {
            // While loading, three placeholders replace the category list. The span override makes
            // each one take every column.
            add(LoadingBannerItem().apply {
                id("LOADING_HOME_BANNER_1")
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            })
            add(LoadingBannerItem().apply {
                id("LOADING_HOME_BANNER_2")
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            })
            add(LoadingBannerItem().apply {
                id("LOADING_HOME_BANNER_3")
                spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize }
            })
        } else {
            for (item in categories) {
                // The model id comes from the category id, so Epoxy can match items across
                // rebuilds. For example, id 7 gives CATEGORY_ITEM_7.
                SearchCategoryItem()
                    .id("CATEGORY_ITEM_${item.id}")
                    .categoryName(item.name)
                    .categoryImage(item.image)
                    .onClick { it ->
                        callback.onCategorySelected(item)
                    }
                    .addTo(this)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // The category list is not cleared here, so setting false shows the last list again.
        this.isLoading = isLoading
        requestModelBuild()
    }

    fun setSearchCategoriesList(it: List<Category>) {
        // Copied, so later changes to the caller's list do not reach the models until the next
        // call here.
        categories = ArrayList(it)

        requestModelBuild()
    }

    interface SearchCategoryCallback {
        /**
         * Receives the exact Category whose item was tapped.
         */
        fun onCategorySelected(category: Category)
    }
}
