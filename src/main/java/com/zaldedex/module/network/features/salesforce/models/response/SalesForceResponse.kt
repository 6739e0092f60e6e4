/*
 * Gson model for SalesForce user and session ids. Each field reads either its capitalized key or
 * the alternate userId or sessionId key.
 */
package com.zaldedex.module.network.features.salesforce.models.response

import com.google.gson.annotations.SerializedName

data class SalesForceResponse(
    @SerializedName(value = "SalesForceUserId", alternate = ["userId"])
    val salesForceUserId: String? = null,
    @SerializedName(value = "SalesForceSessionId", alternate = ["sessionId"])
    val salesForceSessionId: String? = null
)
