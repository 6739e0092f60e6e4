/*
 * Holds the WPay checkout session id, which stays null when the JSON omits it.
 */
package com.zaldedex.module.network.features.payment_method.response

import com.google.gson.annotations.SerializedName
data class WPayCardInitializeResponse(
    @SerializedName("wPayCheckoutSessionId")
    val wPayCheckoutSessionId: String? = null
)
