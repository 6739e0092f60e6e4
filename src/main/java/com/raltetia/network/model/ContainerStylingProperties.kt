/*
 * Serializable container styling settings; every field defaults to null, so keys missing from
 * decoded input stay null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ContainerStylingProperties(
    val justifyContent: FlexJustification? = null,
    val alignItems: FlexAlignment? = null,
    val shadow: Shadow? = null,
    val overflow: Overflow? = null,
    val gap: Float? = null,
    val blur: Float? = null,
)
