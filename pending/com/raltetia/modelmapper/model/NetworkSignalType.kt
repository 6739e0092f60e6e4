/*
 * Two serializable constants, written and read by their entry names.
 */
package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkSignalType {
    SignalResponse,
    SignalGatedResponse
}
