/*
 * Groups the provider name, the saved customer cards and the PayPal agreement. Only
 * paypalAgreement is declared non-null, and the card list may be null rather than empty.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class PaymentInfoDTO(
    @SerializedName("paymentProvider")
    val paymentProvider: String?,
    @SerializedName("customerCards")
    val customerCards: List<CustomerCardDTO>?,
    @SerializedName("customerPaypalAgreement")
    val paypalAgreement: PaypalAgreementDTO
)
