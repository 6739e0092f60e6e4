/*
 * Holds one optional ZStackStyle under own, which defaults to null and stays null when the input
 * omits it.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackTransitions(
    val own: ZStackStyle? = null,
)
