/*
 * Serializable request carrying a page identifier, string-to-string attributes, and a privacy
 * control that defaults to null.
 */
package com.raltetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class LayoutRequest(
    val pageIdentifier: String,
    val attributes: Map<String, String>,
    val privacyControl: PrivacyControl? = null,
)
