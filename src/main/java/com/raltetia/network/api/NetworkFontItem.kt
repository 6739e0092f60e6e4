/*
 * Serializable record of one font's name, URL, style, weight and PostScript name, with defaults
 * for omitted fields.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFontItem(
    val fontName: String,
    val fontUrl: String,
    val fontStyle: NetworkFontItemStyle? = NetworkFontItemStyle.Normal,
    val fontWeight: String = "0",
    val fontPostScriptName: String? = null
)
