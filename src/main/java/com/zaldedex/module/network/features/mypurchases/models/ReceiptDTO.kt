/*
 * Models one payment receipt, giving its date, identifier, invoice link and purchases grouped by
 * seller.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * paymentReceiptId binds to the JSON key paymentRecieptId; as a non-null Long with no default it
 * reads as 0 when absent.
 */
data class ReceiptDTO(
    @field:SerializedName("receiptDate") val receiptDate: String? = null,
    @field:SerializedName("paymentRecieptId") val paymentReceiptId: Long,
    @field:SerializedName("downloadInvoice") val downloadInvoice: NavLinkDTO? = null,
    @field:SerializedName("sellerGroups") val sellerGroups: List<SellerGroupDTO>? = null
)
