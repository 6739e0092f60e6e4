/*
 * Models one shop category as Gson reads it from JSON; childCategories holds nodes of this same
 * type, so one response can carry a whole category tree. The title is accepted under
 * "categoryTitle" or "categoryName", and Gson writes it back out as "categoryTitle".
 */
package com.zaldedex.module.network.features.shop.shopbycategory.models.response.viewcategory

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class ShopByCategoryListDTO(
    @SerializedName("categoryID")
    val categoryID: Long,
    @SerializedName(
        value = "categoryTitle",
        alternate = ["categoryName"]
    )
    val categoryTitle: String,
    @SerializedName("navLink")
    val navLink: NavLinkDTO,
    @SerializedName("childCategories")
    val childCategories: List<ShopByCategoryListDTO>?,
    @SerializedName("parentID")
    val parentID: Long?,
    @SerializedName("webUrl")
    val webUrl: String,
    @SerializedName("thumbnailImageUrl")
    val imageUrl: String?
)
