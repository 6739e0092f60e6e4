/*
 * Models outgoing transitions as a sealed serializable hierarchy, with each variant picked by its
 * serial name.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OutTransition {
    /**
     * Decoded only when the JSON class discriminator equals FadeOut exactly.
     */
    @Serializable
    @SerialName("FadeOut")
    data class FadeOut(
        val settings: FadeOutTransitionSettings,
    ) : OutTransition()
}
