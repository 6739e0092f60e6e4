/*
 * Wraps transition styles; own defaults to null, so it may be absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CreativeResponseTransitions(
    val own: CreativeResponseStyles? = null
)
