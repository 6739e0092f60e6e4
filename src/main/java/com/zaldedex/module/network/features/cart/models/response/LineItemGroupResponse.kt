/*
 * Gson model grouping line items under one shipping cost and a flag for combined shipping.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName

data class LineItemGroupResponse(
    @SerializedName("shippingCost")
    val shippingCost: Double,
    @SerializedName("flagCombinedShippingItem")
    val flagCombinedShippingItem: Boolean,
    @SerializedName("lineItems")
    val lineItems: List<LineItemResponse>
)
