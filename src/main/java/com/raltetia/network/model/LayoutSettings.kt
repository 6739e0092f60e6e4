/*
 * Serializable layout options; an absent closeOnComplete decodes as null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class LayoutSettings(
    val closeOnComplete: Boolean? = null
)
