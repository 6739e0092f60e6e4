/*
 * Reads a layout variant schema that arrives as a JSON string inside the outer payload, parsing
 * that string into a LayoutVariantSchemaModel. Writing goes through the model's generated
 * serializer directly.
 */
package com.raltetia.network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

object NetworkLayoutSchemaSerializer : KSerializer<LayoutVariantSchemaModel> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            serialName = "NetworkLayoutRootSchema",
            kind = PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): LayoutVariantSchemaModel {
        // A new Json instance is built on every call; ignoreUnknownKeys makes extra keys in the
        // embedded text get dropped instead of failing the parse.
        val json = Json { ignoreUnknownKeys = true }
        // The field must hold a string whose content is itself JSON text.
        val jsonString = decoder.decodeString()
        return json.decodeFromString(
            deserializer = LayoutVariantSchemaModel.serializer(),
            string = jsonString
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: LayoutVariantSchemaModel
    ) {
        encoder.encodeSerializableValue(LayoutVariantSchemaModel.serializer(), value)
    }
}
