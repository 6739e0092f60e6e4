/*
 * Wraps an optional DataImageStyles under own; if the payload omits it, it decodes to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataImageTransitions(
    val own: DataImageStyles? = null
)
