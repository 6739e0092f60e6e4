/*
 * Gson model for the address-details payload, holding the shipping and billing addresses as flat
 * fields with shipping and billing prefixes, plus a flag saying whether billing matches shipping.
 * No nested objects are used, so each address part maps to one JSON key.
 */
package com.zaldedex.module.network.features.addressbook.models.response

import com.google.gson.annotations.SerializedName
/**
 * Each SerializedName repeats its property name, so a property can be renamed only if its
 * annotation keeps the server key. Gson fills these fields reflectively, and any key missing from
 * the JSON stays null, which the nullable types force callers to handle.
 */
data class AddressDetailsResultDTO(

    // ------------------------
    // Shipping Address
    // ------------------------

    @SerializedName("shippingFirstName")
    val shippingFirstName: String?,

    @SerializedName("shippingLastName")
    val shippingLastName: String?,

    @SerializedName("shippingMobileNumber")
    val shippingMobileNumber: String?,

    @SerializedName("shippingCompanyName")
    val shippingCompanyName: String?,

    @SerializedName("shippingAddress")
    val shippingAddress: String?,

    @SerializedName("shippingAddress2")
    val shippingAddress2: String?,

    @SerializedName("shippingSuburb")
    val shippingSuburb: String?,

    @SerializedName("shippingState")
    val shippingState: String?,

    @SerializedName("shippingPostcode")
    val shippingPostcode: String?,

    // ------------------------
    // Billing Address
    // ------------------------

    @SerializedName("billingFirstName")
    val billingFirstName: String?,

    @SerializedName("billingLastName")
    val billingLastName: String?,

    @SerializedName("billingMobileNumber")
    val billingMobileNumber: String?,

    @SerializedName("billingCompanyName")
    val billingCompanyName: String?,

    @SerializedName("billingAddress")
    val billingAddress: String?,

    @SerializedName("billingAddress2")
    val billingAddress2: String?,

    @SerializedName("billingSuburb")
    val billingSuburb: String?,

    @SerializedName("billingState")
    val billingState: String?,

    @SerializedName("billingPostcode")
    val billingPostcode: String?,

    // ------------------------
    // Flags
    // ------------------------

    @SerializedName("hasSameBillingAddress")
    val hasSameBillingAddress: Boolean?
)
