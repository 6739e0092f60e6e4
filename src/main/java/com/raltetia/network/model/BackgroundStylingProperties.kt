/*
 * Serializable background styling with an optional theme color and image, each null when absent
 * from the input.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundStylingProperties(
    val backgroundColor: ThemeColor? = null,
    val backgroundImage: BackgroundImage? = null
)
