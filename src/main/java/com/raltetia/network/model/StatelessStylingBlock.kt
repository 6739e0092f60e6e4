/*
 * Holds one default value of type T, with no conditional variants.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class StatelessStylingBlock<T>(val default: T)
