/*
 * Serializable holder for one required Boolean, allowBackdropToClose; decoding input that lacks it
 * throws.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlaySettings(
    val allowBackdropToClose: Boolean
)
