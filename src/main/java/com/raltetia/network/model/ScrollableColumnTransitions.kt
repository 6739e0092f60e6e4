/*
 * Serializable wrapper for a scrollable column's own transition style, which decodes to null when
 * the payload omits it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ScrollableColumnTransitions(
    val own: ScrollableColumnStyle? = null
)
