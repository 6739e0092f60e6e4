package app.purchases.model

import com.zaldedex.module.domain.features.common.NavLink

/**
 * A receipt whose paymentReceiptId is required, while the date, invoice link and seller groups
 * default to null.
 */
data class Receipt(
    val receiptDate:String?=null,
    val paymentReceiptId:Long,
    val downloadInvoice:NavLink?=null,
    val sellerGroups:List<SellerGroup>?=null
)
