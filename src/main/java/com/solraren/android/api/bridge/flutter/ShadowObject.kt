package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.Serializable

/**
 * Data class representing shadow properties sent from Flutter.
 * All fields are optional.
 */
@Serializable
internal data class ShadowObject(
    val radius: Double? = null,
    val offsetX: Double? = null,
    val offsetY: Double? = null,
    val opacity: Double? = null
)
