/*
 * Maps shop category network DTOs to domain models, copying fields directly and converting each
 * nav link with toNavLink.
 */
package app.shop.mapper

import app.mapping.toNavLink
import app.shop.categorytree.Category
import com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories.ShopByCategoryDTO
import com.zaldedex.module.network.features.shop.shopbycategory.models.response.viewcategory.ShopByCategoryListDTO
import shop.category.ShopByCategory

fun ShopByCategoryDTO.toCategory() = ShopByCategory(
    categoryID = categoryID,
    categoryName = categoryName,
    thumbnailImageUrl = thumbnailImageUrl,
    navLink = navLink.toNavLink(),
    level = level,
    webUrl = webUrl
)


/**
 * Recurses into the child categories to build the whole tree; a null child list stays null rather
 * than becoming an empty list.
 */
fun ShopByCategoryListDTO.toCategoryTree(): Category = Category(
    categoryID = categoryID,
    categoryTitle = categoryTitle,
    parentID = parentID,
    navLink = navLink.toNavLink(),
    imageUrl = imageUrl,
    webUrl = webUrl,
    childCategories = childCategories?.map { it.toCategoryTree() }
)
