/*
 * Serializable record of an instance guid and token, plus an offer that defaults to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSlot(
    val instanceGuid: String,
    val token: String,
    val offer: NetworkOffer? = null,
) {
    companion object
}
