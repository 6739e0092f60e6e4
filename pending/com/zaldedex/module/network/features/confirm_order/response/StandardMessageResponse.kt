package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2

/**
 * message is read from the "errorMessage" key; args is non-null but may be empty.
 */
data class StandardMessageResponse(
    @c_2("errorMessage") val message: String,
    @c_2("errorDetails") val errorDetails: String?,
    @c_2("args") val args: List<ArgumentResponse>,
)
