/*
 * Gson model for one "shop more" category: its name, an integer sort order and the navigation link
 * that opens it.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class ShopMoreCategoryDTO(
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("navLink")
    val navLink: NavLinkDTO
)
