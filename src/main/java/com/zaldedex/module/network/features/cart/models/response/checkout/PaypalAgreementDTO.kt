/*
 * Gson maps a customer's stored PayPal agreement from JSON, renaming the wire keys to shorter
 * property names.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class PaypalAgreementDTO(
    @SerializedName("customerPaypalAgreementID")
    val agreementID: Long,

    @SerializedName("customerID")
    val customerID: Long,

    @SerializedName("paypalEmail")
    val email: String?
)
