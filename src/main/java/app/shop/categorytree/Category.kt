package app.shop.categorytree

import com.zaldedex.module.domain.features.common.NavLink

/**
 * One node of the shop-by-category tree; childCategories is null for a leaf the server sent
 * without a list.
 */
data class Category(
    val categoryID: Long,
    val categoryTitle: String,
    val parentID: Long?,
    val navLink: NavLink,
    val imageUrl: String?,
    val webUrl: String,
    val childCategories: List<Category>?
)
