/*
 * Icon reference with one required field, read from the "name" key.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class NetworkCreativeIcon(
    @SerialName("name") val name: String
)
