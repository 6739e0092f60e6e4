/*
 * Two actions, serialized by kotlinx as their constant names.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public enum class NetworkAction {
    Url,
    CaptureOnly
}
