/*
 * Image reference with light and dark variant strings plus alt and title text; all four keys are
 * required.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class NetworkCreativeImage(
    @SerialName("light") val light: String,
    @SerialName("dark") val dark: String,
    @SerialName("alt") val alt: String,
    @SerialName("title") val title: String
)
