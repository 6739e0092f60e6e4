/*
 * Three layout display presets, each read and written by kotlinx.serialization under the uppercase
 * name in its SerialName annotation.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LayoutDisplayPreset(private val apiName: String) {
    @SerialName("FULLSCREEN") FullScreen("FULLSCREEN"),

    @SerialName("EMBEDDED") Embedded("EMBEDDED"),

    @SerialName("BOTTOMSHEET") BottomSheet("BOTTOMSHEET"),
}
