/*
 * Enumerates three background image scaling modes, serialized under the lowercase names crop, fit
 * and fill.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundImageScale(private val label: String) {

    @SerialName("crop")
    Crop("crop"),

    @SerialName("fit")
    Fit("fit"),

    @SerialName("fill")
    Fill("fill"),
}
