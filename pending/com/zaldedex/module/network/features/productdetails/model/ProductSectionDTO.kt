package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Every field is nullable, and products is a var, so it alone can be reassigned after
 * construction.
 */
data class ProductSectionDTO(
    @c_2("sliderTitle")
    val title: String?,
    @c_2("flagShowViewAll")
    val showViewAll: Boolean?,
    @c_2("viewAllLinkText")
    val viewAllLinkText: String?,
    @c_2("viewAllLink")
    val viewAllLink: NavLinkDTO?,
    @c_2("products")
    var products: List<ListingDealItemDTO>?
)
