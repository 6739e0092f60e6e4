/*
 * Two link-opening targets; serialization uses each SerialName string, so the private value field
 * is not what gets encoded.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class LinkOpenTarget(private val value: String) {
    @SerialName("internally")
    Internally("internally"),
    @SerialName("externally")
    Externally("externally")
}
