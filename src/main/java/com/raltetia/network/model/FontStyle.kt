package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Normal or italic.
 *
 * Values should be one of: normal, italic
 */
@Serializable
public enum class FontStyle(private val cssValue: String) {
    /**
     * Decoding is case-sensitive, so "Italic" or "ITALIC" would fail.
     */
    @SerialName("normal")
    Normal("normal"),

    @SerialName("italic")
    Italic("italic")
}
