/*
 * Wraps one required inline text styling block as a serializable model.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Unlike sibling models, text has no default, so decoding requires it.
 */
@Serializable
data class InLineTextStyle(
    val text: InlineTextStylingProperties
)
