/*
 * Models transitions as a sealed serializable hierarchy; the only variant, FadeInOut, is chosen by
 * the class discriminator value "FadeInOut".
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Transition {
    @Serializable
    @SerialName("FadeInOut")
    data class FadeInOut(val settings: FadeInOutTransitionSettings) : Transition()
}
