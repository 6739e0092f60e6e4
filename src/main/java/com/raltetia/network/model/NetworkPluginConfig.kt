/*
 * Serializable plugin configuration combining identifiers, an outer layout schema and a list of
 * slot layouts.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * The outer layout schema is encoded and decoded by a custom serializer.
 */
@Serializable
public data class NetworkPluginConfig(
    val instanceGuid: String,
    val token: String,
    @Serializable(with = NetworkLayoutRootSchemaSerializer::class)
    val outerLayoutSchema: NetworkLayoutRootSchema,
    val slots: List<NetworkSlotLayout>,
)
