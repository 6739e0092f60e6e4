package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents various options for positioning children within a Flex container.
 */

@Serializable
public enum class FlexPosition(private val label: String) {
    /**
     * Unlike FlexChildFlexPosition, there is no stretch; only these three strings map to a value.
     */
    @SerialName("center")
    Center("center"),

    @SerialName("flex-start")
    FlexStart("flex-start"),

    @SerialName("flex-end")
    FlexEnd("flex-end"),
}
