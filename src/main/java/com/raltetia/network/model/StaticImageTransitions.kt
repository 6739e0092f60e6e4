/*
 * Wraps optional StaticImageStyles under own for serialization; when own is absent from the input,
 * it decodes as null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageTransitions(
    val own: StaticImageStyles? = null
)
