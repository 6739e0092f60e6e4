/*
 * The page context of a response; all three fields are required.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPageContext(
    val pageInstanceGuid: String,
    val pageIdentifier: String,
    val clientUiInstanceGuid: String
)
