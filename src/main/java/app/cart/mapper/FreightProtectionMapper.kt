/*
 * Copies a freight-protection network response into the app's FreightProtection model field by
 * field, with no defaults or conversions, so the amounts and the outdated, success and opt-in
 * flags all pass through unchanged.
 */
package app.cart.mapper

import app.cart.model.FreightProtection
import com.zaldedex.module.network.features.cart.models.response.freight_protection.FreightProtectionResultResponse

fun FreightProtectionResultResponse.toFreightProtectionResult(): FreightProtection {
    return FreightProtection(
        flagCartOutDated = this.flagCartOutDated,
        flagIsSuccess = this.flagIsSuccess,
        subTotalAmount = this.subTotalAmount,
        shippingTotalAmount = this.shippingTotalAmount,
        totalAmount = this.totalAmount,
        flagOptInForFreightProtection = this.flagOptInForFreightProtection,
        freightProtectionAmount = this.freightProtectionAmount
    )
}
