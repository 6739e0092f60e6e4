/*
 * Holds the customer's shipping and billing contact fields, plus date of birth in raw and
 * formatted form, as Gson reads them from a checkout response. The class has no behaviour of its
 * own.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null and callers must check
 * each value. The Boolean flags hasShippingAddress and hasSameBillingAddress are stored apart from
 * the address fields, and nothing here ties them together. dob and dobFormatted are read from the
 * dateOfBirth keys through SerializedName, so the properties can be renamed without changing the
 * JSON keys.
 */
data class CustomerInfoDTO(
    @SerializedName("shippingFirstName")
    val shippingFirstName: String?,
    @SerializedName("shippingLastName")
    val shippingLastName: String?,
    @SerializedName("shippingCompanyName")
    val shippingCompanyName: String?,
    @SerializedName("shippingTelephone")
    val shippingTelephone: String?,
    @SerializedName("shippingAddress1")
    val shippingAddress1: String?,
    @SerializedName("shippingAddress2")
    val shippingAddress2: String?,
    @SerializedName("shippingSuburb")
    val shippingSuburb: String?,
    @SerializedName("shippingPostCode")
    val shippingPostCode: String?,
    @SerializedName("shippingState")
    val shippingState: String?,
    @SerializedName("billingFirstName")
    val billingFirstName: String?,
    @SerializedName("billingLastName")
    val billingLastName: String?,
    @SerializedName("billingCompanyName")
    val billingCompanyName: String?,
    @SerializedName("billingTelephone")
    val billingTelephone: String?,
    @SerializedName("billingAddress1")
    val billingAddress1: String?,
    @SerializedName("billingAddress2")
    val billingAddress2: String?,
    @SerializedName("billingSuburb")
    val billingSuburb: String?,
    @SerializedName("billingPostCode")
    val billingPostCode: String?,
    @SerializedName("billingState")
    val billingState: String?,
    @SerializedName("hasShippingAddress")
    val hasShippingAddress: Boolean?,
    @SerializedName("hasSameBillingAddress")
    val hasSameBillingAddress: Boolean?,
    @SerializedName("dateOfBirth")
    val dob: String?,
    @SerializedName("dateOfBirthFormatted")
    val dobFormatted: String?
)
