/*
 * Holds one page of purchase receipts; canViewMore is the only field without a default, and every
 * other field defaults to null when built in Kotlin.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class MyPurchasesResultDTO(
    @SerializedName("pageNumber")
    val pageNumber: Int? = null,

    @SerializedName("canViewMore")
    val canViewMore: Boolean,

    @SerializedName("onHoldReadMoreURL")
    val onHoldReadMoreURL: NavLinkDTO? = null,

    @SerializedName("receipts")
    val receipts: List<ReceiptDTO>? = null
)
