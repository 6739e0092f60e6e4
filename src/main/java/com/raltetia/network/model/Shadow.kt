/*
 * Serializable shadow whose offsets and radii default to null; only the color is required.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class Shadow(
    val offsetX: Float? = null,
    val offsetY: Float? = null,
    val blurRadius: Float? = null,
    val spreadRadius: Float? = null,
    val color: ThemeColor,
)
