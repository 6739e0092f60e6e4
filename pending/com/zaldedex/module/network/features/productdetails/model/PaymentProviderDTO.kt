package com.zaldedex.module.network.features.productdetails.model

import Ec.c_2

/**
 * Both fields are non-null; each provider string carries its own enabled flag.
 */
data class PaymentProviderDTO(
    @c_2("provider")
    val provider: String,
    @c_2("enabled")
    val enabled: Boolean
)
