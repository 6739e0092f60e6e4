package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values should be one of: left, right, center, start, end, justify
 */
@Serializable
public enum class FontJustification(private val cssValue: String) {
    /**
     * Renaming a constant leaves the JSON unchanged; changing a SerialName changes which string
     * decodes here.
     */
    @SerialName("left")
    Left("left"),

    @SerialName("right")
    Right("right"),

    @SerialName("center")
    Center("center"),

    @SerialName("start")
    Start("start"),

    @SerialName("end")
    End("end"),

    @SerialName("justify")
    Justify("justify")
}
