/*
 * Enumerates four flex alignment options; each is serialized as its SerialName string, and the
 * value property holds that same string for direct use.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlexAlignment(val value: String) {
    @SerialName("center")
    Center("center"),
    @SerialName("flex-start")
    FlexStart("flex-start"),
    @SerialName("flex-end")
    FlexEnd("flex-end"),
    @SerialName("stretch")
    Stretch("stretch")
}
