/*
 * Width fit modes, each encoded by kotlinx.serialization under the hyphenated name given in its
 * @SerialName.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DimensionWidthFitValue(private val serialName: String) {
    @SerialName("wrap-content") WrapContent("wrap-content"),
    @SerialName("fit-width") FitWidth("fit-width"),
}
