/*
 * Describes one home-page banner as Gson reads it from JSON: display settings such as colours,
 * sort order and flags, plus its sub-banners and an optional list of products. Dates and colours
 * stay raw strings, and nothing here parses or validates them.
 */
package com.zaldedex.module.network.features.home.models.response

import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key is set by its SerializedName value, not by the property name, so renaming a
 * property alone does not change which key is read.
 */
data class HomePageBannerResponse(
    @SerializedName("bannerID")
    val bannerID: Long,
    @SerializedName("bannerType")
    val bannerType: String,
    @SerializedName("targetClientType")
    val targetClientType: String,
    @SerializedName("headerText")
    val headerText: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("createdDate")
    val createdDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("textColor")
    val textColor: String,
    @SerializedName("flagShowSeeAll")
    val flagShowSeeAll: Boolean,
    @SerializedName("flagShowRandomly")
    val flagShowRandomly: Boolean,
    @SerializedName("flagIsLazyLoad")
    val flagIsLazyLoad: Boolean,
    @SerializedName("lazyLoadUrl")
    val lazyLoadUrl: String?,
    @SerializedName("subBanners")
    val subBanners: List<SubBannerResponse>,
    @SerializedName("products")
    val products: List<ListingDealItemDTO>?,
)
