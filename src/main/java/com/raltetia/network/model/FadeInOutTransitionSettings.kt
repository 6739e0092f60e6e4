/*
 * Serializable payload carrying one integer duration for a combined fade-in-and-out transition.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FadeInOutTransitionSettings(
    val duration: Int
)
