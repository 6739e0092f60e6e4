/*
 * Event types are serialized under their constant names, since no constant has a SerialName.
 */
package com.raltetia.network.model.event

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkEventType {
    SignalImpression,
    SignalViewed,
    SignalInitialize,
    SignalLoadStart,
    SignalLoadComplete,
    SignalGatedResponse,
    SignalResponse,
    SignalDismissal,
    SignalActivation,
    CaptureAttributes,
    SignalTimeOnSite
}
