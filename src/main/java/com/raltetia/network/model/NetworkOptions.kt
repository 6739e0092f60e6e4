/*
 * Serializable options with a single required flag, useDiagnosticEvents, which has no default
 * value.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOptions(
  val useDiagnosticEvents: Boolean
)
