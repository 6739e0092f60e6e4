package com.raltetia.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Case transformation applied to text
 */
@Serializable
public enum class TextTransform(
    private val `value`: String
) {
    /**
     * Every word will start with a capital letter
     */
    @SerialName(value = "capitalize")
    Capitalize("capitalize"),
    /**
     * Every character will be capitalized
     */
    @SerialName(value = "uppercase")
    Uppercase("uppercase"),
    /**
     * Every character will be lowercase
     */
    @SerialName(value = "lowercase")
    Lowercase("lowercase"),
    /**
     * No change to text
     */
    @SerialName(value = "none")
    None("none"),
}
