/*
 * Serializable set of text decoration kinds, each written under its lowercase hyphenated name.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TextDecoration(private val text: String) {
    @SerialName("underline")
    Underline("underline"),
    /**
     * Serialized as "strike-through", not as the constant name StrikeThrough.
     */
    @SerialName("strike-through")
    StrikeThrough("strike-through"),
    @SerialName("none")
    None("none")
}
