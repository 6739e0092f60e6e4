/*
 * Holds the server's answer to a credit change: whether it worked, whether to go back to the cart,
 * the new amounts, and the eligibility of three payment options.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.cart.models.response.checkout.AfterPayInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.PaypalPi4InfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.ZipPayInfoDTO
import java.math.BigDecimal

/**
 * Gson matches each SerializedName key exactly, including the spelling "afterPayEligiblityInfo".
 * Gson fills the fields by reflection, so a key missing from the JSON can leave a non-null Kotlin
 * field null.
 */
data class ApplyCreditResponse(
    @SerializedName("isAppliedSuccess")
    val success: Boolean,
    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,
    @SerializedName("creditAppliedAmount")
    val appliedAmount: BigDecimal,
    @SerializedName("totalAmount")
    val totalAmount: BigDecimal,
    @SerializedName("zipPayEligibilityInfo")
    val zipPayInfo: ZipPayInfoDTO,
    @SerializedName("afterPayEligiblityInfo")
    val afterPayInfo: AfterPayInfoDTO,
    @SerializedName("paypalPi4EligibilityInfo")
    val paypalPi4Info: PaypalPi4InfoDTO,
)
