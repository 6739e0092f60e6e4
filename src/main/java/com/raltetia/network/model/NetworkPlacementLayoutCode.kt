/*
 * Maps each namespaced layout name found in serialized payloads to a Kotlin constant.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NetworkPlacementLayoutCode {
    /**
     * The wire name spells "Lightbox", while the constant is spelled LightBox.
     */
    @SerialName("MobileSdk.LightboxLayout")
    LightBoxLayout,
    @SerialName("MobileSdk.EmbeddedLayout")
    EmbeddedLayout,
    @SerialName("MobileSdk.OverlayLayout")
    OverlayLayout,
    @SerialName("MobileSdk.BottomSheetLayout")
    BottomSheetLayout,
}
