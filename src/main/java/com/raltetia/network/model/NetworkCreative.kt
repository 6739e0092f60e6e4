/*
 * Creative payload read from JSON, where each property maps to a key of the same name; all five
 * keys are required because none has a default.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class NetworkCreative(
    @SerialName("referralCreativeId") val referralCreativeId: String,
    @SerialName("instanceGuid") val instanceGuid: String,
    @SerialName("token") val token: String,
    @SerialName("responseOptions") val responseOptions: List<NetworkResponseOption>,
    @SerialName("copy") val copy: Map<String, String>
)
