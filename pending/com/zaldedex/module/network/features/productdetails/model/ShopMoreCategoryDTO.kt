package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * All three fields are non-null; this class keeps sortOrder but applies no ordering itself.
 */
data class ShopMoreCategoryDTO(
    @c_2("categoryName")
    val categoryName: String,
    @c_2("sortOrder")
    val sortOrder: Int,
    @c_2("navLink")
    val navLink: NavLinkDTO
)
