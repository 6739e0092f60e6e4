/*
 * Serializable set of two signal response kinds, encoded by their constant names.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkSignalType {
    SignalResponse,
    SignalGatedResponse,
}
