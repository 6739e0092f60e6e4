package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents various options for positioning a child within a Flex container.
 */

@Serializable
public enum class FlexChildFlexPosition(private val label: String) {
    /**
     * SerialName, not label, fixes the JSON string, so renaming constants keeps the wire format.
     */
    @SerialName("center")
    Center("center"),

    @SerialName("flex-start")
    FlexStart("flex-start"),

    @SerialName("flex-end")
    FlexEnd("flex-end"),

    @SerialName("stretch")
    Stretch("stretch"),
}
