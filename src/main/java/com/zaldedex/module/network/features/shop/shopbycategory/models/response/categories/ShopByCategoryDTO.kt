/*
 * Gson model for one category entry, bound by SerializedName keys and converted by toCategory in
 * the remote source.
 */
package com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Gson fills these fields by reflection, so a missing JSON key can leave a non-null property null
 * at runtime.
 */
data class ShopByCategoryDTO(

    @SerializedName("categoryID")
    val categoryID: Long,

    @SerializedName("categoryName")
    val categoryName: String,

    @SerializedName("thumbnailImageUrl")
    val thumbnailImageUrl: String,

    @SerializedName("level")
    val level: Int,

    @SerializedName("navLink")
    val navLink: NavLinkDTO,

    @SerializedName("webUrl")
    val webUrl: String

)
