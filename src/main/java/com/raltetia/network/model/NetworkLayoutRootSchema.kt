package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Holds both the breakpoints and the outer layout.
 */
@Serializable
data class NetworkLayoutRootSchema (
    val breakpoints: Map<String, Int>? = null,
    val layout: OuterLayoutSchemaModel,
)
