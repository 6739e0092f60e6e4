package com.zaldedex.module.network.features.payment_method.response

import serialization.SerializedName

/**
 * Because every parameter has a default, the class has a no-argument constructor. Callers must
 * handle a null session id.
 */
data class WPayCardInitializeResponse(
    @SerializedName("wPayCheckoutSessionId")
    val wPayCheckoutSessionId: String? = null
)
