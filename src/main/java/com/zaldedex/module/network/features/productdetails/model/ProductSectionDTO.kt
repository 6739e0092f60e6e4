/*
 * Gson model for a titled product slider, holding a title, a flag and text for its "view all"
 * link, the link itself and the list of deal items. Every field is nullable, so any key missing
 * from the JSON comes through as null. Only products is a var, so it can be reassigned after
 * parsing.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class ProductSectionDTO(
    @SerializedName("sliderTitle")
    val title: String?,
    @SerializedName("flagShowViewAll")
    val showViewAll: Boolean?,
    @SerializedName("viewAllLinkText")
    val viewAllLinkText: String?,
    @SerializedName("viewAllLink")
    val viewAllLink: NavLinkDTO?,
    @SerializedName("products")
    var products: List<ListingDealItemDTO>?
)
