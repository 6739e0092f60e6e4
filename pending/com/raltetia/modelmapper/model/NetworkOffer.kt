/*
 * Module-internal serializable offer pairing a campaign id with its creative.
 */
package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkOffer(
    val campaignId: String,
    val creative: NetworkCreative
)
