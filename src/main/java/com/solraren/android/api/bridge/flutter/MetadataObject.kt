package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing the metadata object sent from Flutter.
 */
@Serializable
data class MetadataObject(
    @SerialName("class_name") val className: String,
    val incrementalPath: String
)
