/*
 * Models one seller's share of a receipt, with its identity, navigation link and orders, all
 * defaulting to null.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class SellerGroupDTO(
    @field:SerializedName("sellerID") val sellerID: Long? = null,
    @field:SerializedName("sellerName") val sellerName: String? = null,
    @field:SerializedName("navLink") val navLink: NavLinkDTO? = null,
    @field:SerializedName("orders") val orders: List<OrderDTO>? = null
)
