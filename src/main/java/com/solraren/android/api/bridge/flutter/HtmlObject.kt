package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.Serializable

/**
 * Data class representing HTML content sent from Flutter.
 * Both fields are optional.
 */
@Serializable
internal data class HtmlObject(
    val content: String? = null,
    val lines: Int? = null
)
