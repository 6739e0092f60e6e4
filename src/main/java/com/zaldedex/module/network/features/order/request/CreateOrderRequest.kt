/*
 * Holds the body sent to create an order: payment and credit choices, coupon flag, amounts, both
 * addresses and date of birth.
 */
package com.zaldedex.module.network.features.order.request

import com.zaldedex.module.network.features.order.models.AddressDTO
import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names and have no alternates. Most are PascalCase, but
 * freightAmount and isPayPalPi4 stay camelCase. Renaming a property is harmless, but editing a key
 * string changes the JSON.
 */
data class CreateOrderRequest(
    @SerializedName("DateOfBirthRequired")
    val dobRequired: Boolean,

    @SerializedName("PaymentProvider")
    val paymentProvider: Int,

    @SerializedName("IsApplyCredit")
    val isCreditApplied: Boolean,

    @SerializedName("EDRAmountApplied")
    val edrAppliedAmount: Double,

    @SerializedName("CreditAvailableAmount")
    val creditAvailableAmount: Double,

    @SerializedName("ShippingAddress")
    val shippingAddress: AddressDTO,

    @SerializedName("BillingAddress")
    val billingAddress: AddressDTO,

    @SerializedName("freightAmount")
    val freightAmount: Double,

    @SerializedName("DateOfBirth")
    val dob: String,

    @SerializedName("IsApplyCoupon")
    val isApplyCoupon: Boolean,

    @SerializedName("isPayPalPi4")
    val isPayPalPi4: Boolean
)
