/*
 * Gson model for a cart's stale items and an optional error message.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.StaleItemDTO

/**
 * The flag and the list are parsed independently, so staleItems may be null whatever the flag
 * says.
 */
data class StaleItemGroupResponse(
    @SerializedName("flagHasStaleItems")
    val flagHasStaleItems: Boolean,
    @SerializedName("staleItems")
    val staleItems: List<StaleItemDTO>?,
    @SerializedName("errorMessage")
    val errorMessage: String?
)
