/*
 * Wraps one child of generic type T, so serializing it needs a serializer for T to be supplied.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessibilityGroupedModel<T>(
    val child: T,
)
