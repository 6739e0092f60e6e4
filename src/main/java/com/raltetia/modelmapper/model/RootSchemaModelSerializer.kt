/*
 * Converts the three-parameter root schema model to and from one string value. Decoding reads that
 * string and parses it as JSON using the generic serializer built from the three layout
 * serializers. Encoding does the reverse.
 */
package com.raltetia.modelmapper.model

import com.raltetia.network.model.LayoutDisplayPreset
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.LayoutSettings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import app.raltetia.model.RootSchemaModel

// The schema model travels as a JSON string nested inside the surrounding payload.
object RootSchemaModelSerializer : KSerializer<RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>> {

    /**
     * Built once and shared by both directions.
     */
    private val strategy =
        RootSchemaModel.serializer(
            LayoutSchemaModel.serializer(),
            LayoutDisplayPreset.serializer(),
            LayoutSettings.serializer()
        )

    /**
     * A primitive string kind makes the outer format write a quoted string, not a nested object.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("RootSchemaModel", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings> {
        val jsonString = decoder.decodeString()
        // Keys in the inner JSON that the model lacks are skipped instead of throwing.
        return Json {
            ignoreUnknownKeys = true
        }.decodeFromString(strategy, jsonString)
    }

    override fun serialize(
        encoder: Encoder,
        value: RootSchemaModel<LayoutSchemaModel, LayoutDisplayPreset, LayoutSettings>
    ) {
        // ignoreUnknownKeys only affects reading, so here it changes nothing.
        encoder.encodeString(
            Json {
                ignoreUnknownKeys = true
            }.encodeToString(strategy, value)
        )
    }
}
