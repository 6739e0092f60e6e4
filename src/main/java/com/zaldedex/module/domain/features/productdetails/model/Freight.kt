/*
 * Holds a freight calculation result: a success flag, the amount and error details.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson fills amount from the freightAmount key; only errorType is declared nullable.
 */
data class Freight(
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("freightAmount")
    val amount: BigDecimal,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("errorType")
    val errorType: String?
)
