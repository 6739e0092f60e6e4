/*
 * Request body that changes the quantity of one cart line. Gson writes the fields as
 * "RequestedQuantity" and "CartLineID", not under their property names.
 */
package com.zaldedex.module.network.features.cart.models.request

import com.google.gson.annotations.SerializedName

data class QtyUpdateRequest(
    @SerializedName(value = "RequestedQuantity")
    val qty: Int,
    @SerializedName("CartLineID")
    val cartLineItemId: Long,
)
