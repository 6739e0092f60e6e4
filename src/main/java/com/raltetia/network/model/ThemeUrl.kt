/*
 * Serializable light/dark string pair; dark may be omitted and then stays null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemeUrl(
    val light: String,
    val dark: String? = null,
)
