/*
 * Serializable record of a layout variant: its id, module name and schema text.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkLayoutVariantV2(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: String,
)
