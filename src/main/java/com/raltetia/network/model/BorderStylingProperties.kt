/*
 * Serializable border settings where every field is nullable and defaults to null, so omitted keys
 * decode; width is a string and radius is a float.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BorderStylingProperties(
    val borderRadius: Float? = null,
    val borderColor: ThemeColor? = null,
    val borderWidth: String? = null,
    val borderStyle: BorderStyle? = null,
)
