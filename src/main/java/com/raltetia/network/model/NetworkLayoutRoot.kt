/*
 * Serializable model pairing optional name-to-integer breakpoints with a required outer layout.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Suppress("MaximumLineLength")
@Serializable
data class NetworkLayoutRoot (
    val breakpoints: Map<String, Int>? = null,
    val layout: OuterLayoutSchemaModel
)
