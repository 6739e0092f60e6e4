/*
 * Two serializable directions, each with a label string equal to its constant name.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public enum class ProgressionDirection(val label: String) {
    Forward("Forward"),
    Backward("Backward")
}
