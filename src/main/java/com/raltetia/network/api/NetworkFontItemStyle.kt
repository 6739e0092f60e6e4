/*
 * Serializable font styles, encoded by their constant names such as Normal.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class NetworkFontItemStyle {
    Normal,
    Bold,
    Italic,
}
