/*
 * Wraps an optional own ProgressControlStyle, which stays null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlTransitions(
    val own: ProgressControlStyle? = null,
) {
    companion object
}
