/*
 * Enumerates text baseline alignments (superscript, subscript, baseline), each serialized by its
 * @SerialName string.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FontBaselineAlignment(private val cssValue: String) {
    @SerialName("super")
    Super("super"),

    @SerialName("sub")
    Sub("sub"),

    @SerialName("baseline")
    Baseline("baseline")
}
