/*
 * Wraps one optional CloseButtonStyles set under own, which decodes to null when the key is
 * missing.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CloseButtonTransitions(
        val own: CloseButtonStyles? = null,
)
