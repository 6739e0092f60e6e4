/*
 * Serializable pair of theme URLs. The light URL is required, and dark defaults to null when
 * absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkThemeUrl(val light: String, val dark: String? = null)
