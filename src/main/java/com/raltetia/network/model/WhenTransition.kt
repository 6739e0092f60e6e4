/*
 * Holds optional in and out transition lists; an absent field decodes to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class WhenTransition(
    val inTransition: List<InTransition>? = null,
    val outTransition: List<OutTransition>? = null
)
