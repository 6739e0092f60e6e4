/*
 * Models the dryzone item group of an order response: a nullable stale-item list and its nullable
 * error message.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.StaleItemDTO

data class DryzoneItemGroupDTO(
    @SerializedName("items")
    val items: List<StaleItemDTO>?,
    @SerializedName("errorMessage")
    val errorMessage: String?
)
