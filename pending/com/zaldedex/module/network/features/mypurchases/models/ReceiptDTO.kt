package com.zaldedex.module.network.features.mypurchases.models

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * paymentReceiptId is required and non-null; sellerGroups may be null rather than an empty list.
 */
data class ReceiptDTO(
    @field:c_2("receiptDate") val receiptDate: String? = null,
    @field:c_2("paymentRecieptId") val paymentReceiptId: Long,
    @field:c_2("downloadInvoice") val downloadInvoice: NavLinkDTO? = null,
    @field:c_2("sellerGroups") val sellerGroups: List<SellerGroupDTO>? = null
)
