package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2

/**
 * Both fields may be null, and score is a String rather than a number.
 */
data class SellerRatingDTO(
    @c_2("badgeType")
    val badgeType: String?,
    @c_2("ratingScore")
    val score: String?
)
