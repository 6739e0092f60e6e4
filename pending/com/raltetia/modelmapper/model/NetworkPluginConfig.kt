/*
 * Serializable configuration carrying an instance identifier and token, an outer layout schema and
 * per-slot layouts.
 */
package com.raltetia.modelmapper.model

import com.raltetia.network.model.LayoutDisplayPreset
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.LayoutSettings
import kotlinx.serialization.Serializable
import app.raltetia.model.RootSchemaModel

/**
 * The outer layout schema is encoded through RootSchemaModelSerializer rather than a generated
 * serializer; the other fields use default serialization.
 */
@Serializable
data class NetworkPluginConfig(
    val instanceGuid: String,
    val token: String,
    @Serializable(with = RootSchemaModelSerializer::class)
    val outerLayoutSchema: RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>,
    val slots: List<NetworkSlotLayout>,
)
