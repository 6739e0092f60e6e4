/*
 * Serializable covariant holder of optional elements and conditional transitions, both defaulting
 * to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutStyle<out E, out C>(
    val elements: E? = null,
    val conditionalTransitions: C? = null
)
