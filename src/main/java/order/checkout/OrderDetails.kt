/*
 * Collects post-checkout display data; every field has a default, so an empty instance can be
 * built without arguments.
 */
package order.checkout

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.productdetails.model.ProductSection

data class OrderDetails(
    val receiptId: Long = 0L,
    val firstName: String = "",
    val itemCount: Int = 0,
    val amountPaid: Double = 0.0,
    val shippingAddress: Address = Address(),
    val recommended: ProductSection? = null,
    val hasVoucher: Boolean = false,
    val myDealForestLink: NavLink? = null,
    val edrInfo: EdrInfo? = null,
) {
    /**
     * Zero or negative ids, including the default 0L, mean no receipt.
     */
    val hasReceipt get() = receiptId > 0
}
