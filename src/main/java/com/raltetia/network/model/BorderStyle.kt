/*
 * Serializable enum for solid or dashed borders, whose wire names come from the SerialName
 * annotations.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class BorderStyle(private val value: String) {
    @SerialName("solid")
    Solid("solid"),

    @SerialName("dashed")
    Dashed("dashed"),
}
