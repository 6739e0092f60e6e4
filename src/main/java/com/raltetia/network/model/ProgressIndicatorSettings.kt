/*
 * Serializable holder for an optional startPosition that decodes to null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressIndicatorSettings(
    val startPosition: Int? = null
)
