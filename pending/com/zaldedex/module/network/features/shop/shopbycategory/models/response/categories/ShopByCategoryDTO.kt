package com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * One category entry. Every field is declared non-null, and toCategory converts it to a
 * ShopByCategory.
 */
data class ShopByCategoryDTO(

    @c_2("categoryID")
    val categoryID: Long,

    @c_2("categoryName")
    val categoryName: String,

    @c_2("thumbnailImageUrl")
    val thumbnailImageUrl: String,

    @c_2("level")
    val level: Int,

    @c_2("navLink")
    val navLink: NavLinkDTO,

    @c_2("webUrl")
    val webUrl: String

)
