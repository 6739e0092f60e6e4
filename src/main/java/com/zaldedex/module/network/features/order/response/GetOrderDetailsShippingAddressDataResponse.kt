/*
 * Holds an order's shipping address as nine strings, which Gson fills from the JSON keys named in
 * each SerializedName annotation.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key with its own name, except postCode, which reads the lowercase
 * postcode key.
 */
data class GetOrderDetailsShippingAddressDataResponse(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("companyName")
    val companyName: String,
    @SerializedName("telephone")
    val telephone: String,
    @SerializedName("addressLine1")
    val addressLine1: String,
    @SerializedName("addressLine2")
    val addressLine2: String,
    @SerializedName("suburb")
    val suburb: String,
    @SerializedName("postcode")
    val postCode: String,
    @SerializedName("state")
    val state: String,
)
