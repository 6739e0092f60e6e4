/*
 * Serializable options record that carries a single Boolean flag, useDiagnosticEvents.
 */
package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOptions(
    val useDiagnosticEvents: Boolean,
)
