/*
 * Holds one snapshot of a cart: its totals, error state, seller groups, the special item groups,
 * the freight-protection flags and the payment providers. Every property has a default, so
 * CartDetails() builds an empty cart whose hasItems is false. The two computed properties are
 * worked out from the stored fields on each read and are never stored themselves.
 */
package app.cart.model

import app.checkout3.DryzoneItemGroup
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.domain.features.checkout.PaymentProvider
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.NavLink
import java.math.BigDecimal

/**
 * Amounts are Double except shippingDiscountAmount, which is BigDecimal. The two Boolean?
 * freight-protection fields keep null (not set) apart from false.
 */
data class CartDetails(
    val cartID: String = "",
    val itemCount: Int = 0,
    val subTotalAmount: Double = 0.0,
    val shippingTotalAmount: Double = 0.0,
    val totalAmount: Double = 0.0,
    val invalidCart: Boolean = false,
    val hasError: Boolean = false,
    val errorMessages: List<String> = emptyList(),
    val staleItemGroup: StaleItemGroup = StaleItemGroup(),
    val dryzoneItemGroup: DryzoneItemGroup = DryzoneItemGroup(),
    val blockKnifeSaleGroup: BlockKnifeSaleErrorGroup = BlockKnifeSaleErrorGroup(),
    val sellerGroups: List<SellerGroup> = emptyList(),
    val flagEligibleForFreightProtection: Boolean = false,
    val flagOptInForFreightProtection: Boolean? = null,
    val freightProtectionAmount: Double = 0.0,
    val freightProtectionOptInSelectionRequired: Boolean? = null,
    val myDealForestLink: NavLink? = null,
    val shippingDiscountAmount: BigDecimal = BigDecimal.ZERO,
    val edrInfo: EdrInfo? = null,
    val flagIsMixedCartForEdr: Boolean = false,
    val paymentProviders: List<PaymentProvider> = emptyList(),
) {
    /**
     * All three conditions must hold. A null or false opt-in flag, a zero amount, or
     * an ineligible cart each yields false.
     */
    val isFreightProtectionApplied: Boolean
        get() = flagOptInForFreightProtection == true &&
                freightProtectionAmount > 0 &&
                flagEligibleForFreightProtection

    /**
     * Needs both a non-blank ID and a positive count, so an empty cartID with itemCount 3 still
     * gives false.
     */
    val hasItems: Boolean
        get() = cartID.isNotBlank() && itemCount > 0
}
