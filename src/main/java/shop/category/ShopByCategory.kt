package shop.category

import com.zaldedex.module.domain.features.common.NavLink

/**
 * categoryID = Unique identifier for the category
 * categoryName = Name of the category
 * thumbnailImageUrl = Category image url
 * webUrl = Web url of the category
 */
data class ShopByCategory(
    val categoryID: Long,
    val categoryName: String,
    val thumbnailImageUrl: String,
    val navLink: NavLink,
    val level: Int,
    val webUrl: String,
)
