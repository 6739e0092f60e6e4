/*
 * Epoxy controller for a drill-down category picker. It always starts with an "All Categories"
 * row, then a breadcrumb path of chosen parents (parentList), then the children of the deepest
 * chosen category (childList). Taps change these two lists and call requestModelBuild, and the
 * callback is told about clicks and final confirmations. setCategories seeds the path with a root
 * category only once. While loading, only the first row is shown.
 */
package com.zaldedex.mydeal.features.category.shopby.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.features.category.shopby.item.ChildCategoryItem
import com.zaldedex.mydeal.features.category.shopby.item.ParentCategoryItem
import shopcategory.ShopCategory

class ShopByCategoryController(
    private val callback: ShopByCategoryCallback
) : EpoxyController() {

    /**
     * When true, buildModels stops after the "All Categories" row.
     */
    private var isLoading = false
    /**
     * The breadcrumb path, ordered from root to the deepest selected category.
     */
    private var parentList = listOf<ShopCategory>()
    /**
     * The rows shown below the path, which are always the children of one category on the path.
     */
    private var childList = listOf<ShopCategory>()

    // Removes the category from the parent path if present, otherwise appends it, and shows the matching children.
    private fun updateList(shopCategory: ShopCategory) {
        // Example: path [A, B] and child C tapped gives path [A, B, C] and childList set to C's
        // children. Tapping a category already on the path removes it, and the new last entry
        // supplies the children.
        val newList = parentList.toMutableList()
        if (newList.contains(shopCategory)) {
            newList.remove(shopCategory)
            childList = newList.last().children.orEmpty()
        } else {
            newList.add(shopCategory)
            childList = shopCategory.children.orEmpty()
        }
        parentList = newList.toList()
        requestModelBuild()
    }

    override fun buildModels() {
        // Built before the loading check, so this row stays visible while data loads.
        add(ParentCategoryItem().apply {
            id("ALL_CATEGORIES")
            categoryName("All Categories")
            hideArrow(false)
            onClick { _, _, _, _ ->
                callback.onAllCategoriesClicked()
            }
        })

        if (isLoading) {
            return
        }

        parentList.forEachIndexed { index, shopCategory ->
            add(ParentCategoryItem().apply {
                id("PARENT_CATEGORY_${shopCategory.id}")
                categoryName(shopCategory.name)
                // Only the last path entry hides its arrow, and tapping it confirms. Tapping an
                // earlier entry trims the path back to that entry and shows its children.
                hideArrow(shopCategory.id == parentList.last().id)
                onClick { model, _, _, _ ->
                    if (model.hideArrow) {
                        callback.onCategoryConfirmed(shopCategory)
                    } else {
                        callback.onCategoryClicked(shopCategory)
                        // Example: path [A, B, C], tapping B (index 1) trims the path to [A, B]
                        // and shows B's children.
                        parentList = parentList.take(index + 1)
                        childList = shopCategory.children.orEmpty()
                        requestModelBuild()
                    }
                }
            })
        }
        childList.forEach { shopCategory ->
            add(ChildCategoryItem().apply {
                id("CHILD_CATEGORY_${shopCategory.id}")
                categoryName(shopCategory.name)
                // A null children list marks a leaf. A non-null empty list still shows an arrow
                // and drills down to an empty child list.
                hideArrow(shopCategory.children == null)
                // onCategoryClicked fires on every child tap. A leaf is then also confirmed, while
                // a non-leaf is appended to the path.
                onClick { model, _, _, _ ->
                    callback.onCategoryClicked(shopCategory)
                    if (model.hideArrow) {
                        callback.onCategoryConfirmed(shopCategory)
                    } else {
                        updateList(shopCategory)
                    }
                }
            })
        }
    }

    fun setCategories(data: ShopCategory) {
        // Seeds the path only while it is empty, so later calls are ignored once navigation has
        // started.
        if (parentList.isEmpty()) {
            parentList = listOf()
            childList = listOf()
            updateList(data)
        }
    }

    fun setLoading(isLoading: Boolean) {
        // The models are rebuilt so the rows below "All Categories" appear or disappear at once.
        this.isLoading = isLoading
        requestModelBuild()
    }

    /**
     * Confirmation means a leaf child or the last path entry was tapped. A click is reported for
     * drill-down and trim taps.
     */
    interface ShopByCategoryCallback {
        fun onCategoryConfirmed(shopCategory: ShopCategory)
        fun onCategoryClicked(shopCategory: ShopCategory)
        fun onAllCategoriesClicked()
    }
}
