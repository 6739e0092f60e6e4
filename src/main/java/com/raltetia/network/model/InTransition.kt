/*
 * Sealed serializable hierarchy of entry transitions, whose only variant, FadeIn, wraps its
 * settings.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class InTransition {
    @Serializable
    @SerialName("FadeIn")
    data class FadeIn(val settings: FadeInTransitionSettings) : InTransition()
}
