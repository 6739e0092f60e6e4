/*
 * Holds one optional icon style set, own, which stays null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataIconTransitions(
    val own: DataIconStyles? = null
)
