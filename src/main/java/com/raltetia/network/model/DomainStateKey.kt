/*
 * Maps the JSON string offerComplete to the only state key this enum defines.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DomainStateKey(private val value: String) {
    @SerialName("offerComplete")
    OfferComplete("offerComplete")
}
