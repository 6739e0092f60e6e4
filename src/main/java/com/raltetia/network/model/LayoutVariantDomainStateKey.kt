/*
 * Enum of layout state keys, each encoded by its SerialName string, not the private value field.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class LayoutVariantDomainStateKey(private val value: String) {
    @SerialName("offerComplete")
    OfferComplete("offerComplete"),
}
