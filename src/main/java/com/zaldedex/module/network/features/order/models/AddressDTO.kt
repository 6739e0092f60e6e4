/*
 * Describes a postal address used in order payloads and read and written by Gson.
 */
package com.zaldedex.module.network.features.order.models

import com.google.gson.annotations.SerializedName

/**
 * When reading, Gson accepts each key in PascalCase or camelCase through the alternates. When
 * writing, it always uses the PascalCase value, so postCode goes out as Postcode.
 */
data class AddressDTO(
    @SerializedName(value = "FirstName", alternate = ["firstName"]) val firstName: String,
    @SerializedName(value = "LastName", alternate = ["lastName"]) val lastName: String,
    @SerializedName(value = "CompanyName", alternate = ["companyName"]) val companyName: String,
    @SerializedName(value = "Telephone", alternate = ["telephone"]) val telephone: String,
    @SerializedName(value = "AddressLine1", alternate = ["addressLine1"]) val addressLine1: String,
    @SerializedName(value = "AddressLine2", alternate = ["addressLine2"]) val addressLine2: String,
    @SerializedName(value = "Suburb", alternate = ["suburb"]) val suburb: String,
    @SerializedName(value = "Postcode", alternate = ["postcode"]) val postCode: String,
    @SerializedName(value = "State", alternate = ["state"]) val state: String
)
