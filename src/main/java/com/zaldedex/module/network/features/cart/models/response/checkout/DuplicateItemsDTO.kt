/*
 * Carries a duplicate-purchase check: a flag, the matching items as DuplicateItemDTO entries, and
 * an optional error message.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class DuplicateItemsDTO(
    @SerializedName("flagHasDuplicatePurchaseItems")
    val hasDuplicateItems: Boolean,
    @SerializedName("duplicatePurchaseItems")
    val items: List<DuplicateItemDTO>,
    @SerializedName("errorMessage")
    val errorMsg: String?
)
