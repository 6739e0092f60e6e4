/*
 * Gson model of one deal item, which holds a NavLinkDTO, a ListingItemPriceDTO and optional
 * DisplayLabelDTO labels. Several properties are renamed from their JSON keys, such as dealID to
 * dealId, thumbnailImageUrl to imageUrl, flagIsSoldOut to isSoldOut and averageRating to rating.
 * isVariant is a nullable Boolean.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
data class ListingDealItemDTO(
    @SerializedName("dealID") val dealId: Int,
    @SerializedName("dealTitle") val dealTitle: String,
    @SerializedName("thumbnailImageUrl") val imageUrl: String?,
    @SerializedName("navLink") val navLink: NavLinkDTO,
    @SerializedName("pricing") val pricing: ListingItemPriceDTO,
    @SerializedName("labels") val displayLabels: List<DisplayLabelDTO>?,
    @SerializedName("shippingLabelType") val shippingLabelType: String?,
    @SerializedName("flagIsSoldOut") val isSoldOut: Boolean,
    @SerializedName("averageRating") val rating: Double,
    @SerializedName("reviewCount") val reviewCount: Int,
    @SerializedName("position") val position: String?,
    @SerializedName("reviewCountFormatted") val reviewCountFormatted: String?,
    @SerializedName("isVariant") val isVariant: Boolean?
)
