/*
 * Maps licence text from JSON keys title, content and additionalWordingHTML onto label, info and
 * additionalInfo.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName

data class LiquorLicenseDTO(
    @SerializedName("title")
    val label: String,
    @SerializedName("content")
    val info: String,
    @SerializedName("additionalWordingHTML")
    val additionalInfo: String?
)
