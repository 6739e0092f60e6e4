/*
 * Request body whose username property is sent under the JSON key email, with dealId.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName

data class NotifyMeRequestDTO(
    @SerializedName("email")
    val username: String,
    @SerializedName("dealId")
    val dealId: Long
)
