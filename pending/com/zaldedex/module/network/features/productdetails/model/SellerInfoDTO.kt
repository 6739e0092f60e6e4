package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * All fields default to null, so an instance can be built with no arguments.
 */
data class SellerInfoDTO(
    @c_2("informationHeader")
    val header: String? = null,
    @c_2("sellerName")
    val name: String? = null,
    @c_2("sellerProfileLink")
    val link: NavLinkDTO? = null,
    @c_2("sellerRating")
    val rating: SellerRatingDTO? = null
)
