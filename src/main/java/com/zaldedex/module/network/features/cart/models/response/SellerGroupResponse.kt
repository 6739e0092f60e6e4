/*
 * Gson model grouping cart line groups under one seller name.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName
/**
 * lineItemGroups is read from the JSON key lineGroups.
 */
data class SellerGroupResponse(
    @SerializedName("sellerName")
    val sellerName: String,
    @SerializedName("lineGroups")
    val lineItemGroups: List<LineItemGroupResponse>
)
