/*
 * Lists the two height-fit modes, each serialized as its hyphenated SerialName.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumNaming")
@Serializable
enum class DimensionHeightFitValue(private val text: String) {
    /**
     * Serialization takes the JSON string from SerialName; text holds the same value.
     */
    @SerialName("wrap-content")
    WrapContent("wrap-content"),
    @SerialName("fit-height")
    FitHeight("fit-height"),
}
