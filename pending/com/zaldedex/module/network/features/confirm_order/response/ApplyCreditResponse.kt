package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2
import com.zaldedex.module.network.features.cart.models.response.checkout.AfterPayInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.PaypalPi4InfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.ZipPayInfoDTO
import java.math.BigDecimal

/**
 * Money is BigDecimal, so server amounts keep exact decimals.
 */
data class ApplyCreditResponse(
    @c_2("isAppliedSuccess")
    val success: Boolean,
    @c_2("flagRedirectToCart")
    val redirectToCart: Boolean,
    @c_2("creditAppliedAmount")
    val appliedAmount: BigDecimal,
    @c_2("totalAmount")
    val totalAmount: BigDecimal,
    @c_2("zipPayEligibilityInfo")
    val zipPayInfo: ZipPayInfoDTO,
    @c_2("afterPayEligiblityInfo")
    val afterPayInfo: AfterPayInfoDTO,
    @c_2("paypalPi4EligibilityInfo")
    val paypalPi4Info: PaypalPi4InfoDTO,
)
