package com.zaldedex.module.network.features.confirm_order.response

import Ec.c_2

/**
 * The server key "errorMessage" maps to the property message.
 */
data class ListMessageResponse(
    @c_2("errorMessage")
    val message: String,
    @c_2("listType")
    val listType: String,
    @c_2("listItems")
    val listItems: List<String>,
    @c_2("args")
    val args: List<ArgumentResponse>,
)
