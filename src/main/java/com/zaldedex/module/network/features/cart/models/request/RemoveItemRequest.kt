/*
 * Request body listing the cart line IDs to remove. Gson writes them under "cartLineIDs".
 */
package com.zaldedex.module.network.features.cart.models.request

import com.google.gson.annotations.SerializedName

data class RemoveItemRequest(
    @SerializedName("cartLineIDs")
    val ids: List<Long>
)
