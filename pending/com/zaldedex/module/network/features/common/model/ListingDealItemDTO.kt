package com.zaldedex.module.network.features.common.model

import Ec.c_2

/**
 * Several JSON keys differ from the property names (thumbnailImageUrl, labels, flagIsSoldOut,
 * averageRating). position is a String and rating a Double.
 */
data class ListingDealItemDTO(
    @c_2("dealID") val dealId: Int,
    @c_2("dealTitle") val dealTitle: String,
    @c_2("thumbnailImageUrl") val imageUrl: String?,
    @c_2("navLink") val navLink: NavLinkDTO,
    @c_2("pricing") val pricing: ListingItemPriceDTO,
    @c_2("labels") val displayLabels: List<DisplayLabelDTO>?,
    @c_2("shippingLabelType") val shippingLabelType: String?,
    @c_2("flagIsSoldOut") val isSoldOut: Boolean,
    @c_2("averageRating") val rating: Double,
    @c_2("reviewCount") val reviewCount: Int,
    @c_2("position") val position: String?,
    @c_2("reviewCountFormatted") val reviewCountFormatted: String?,
    @c_2("isVariant") val isVariant: Boolean?
)
