/*
 * Serializable pair of image URLs: a required light variant and an optional dark one, null when
 * absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class StaticImageUrl(
    val light: String,
    val dark: String? = null,
)
