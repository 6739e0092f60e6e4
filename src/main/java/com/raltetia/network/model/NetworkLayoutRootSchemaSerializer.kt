/*
 * Converts between the schema type and the root type, which carry the same two fields, through one
 * shared generated root serializer. Reading expects the whole root as a single string and parses
 * it as nested JSON, while writing emits the root structure directly.
 */
package com.raltetia.network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * Reads a [NetworkLayoutRootSchema] from a JSON string holding a [NetworkLayoutRoot]
 * and writes it back as a [NetworkLayoutRoot].
 */
object NetworkLayoutRootSchemaSerializer : KSerializer<NetworkLayoutRootSchema> {

    private val rootSerializer = NetworkLayoutRoot.serializer()

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("NetworkLayoutRootSchema", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): NetworkLayoutRootSchema {
        // The incoming value must be a string, whose contents hold a second JSON document.
        val input = decoder.decodeString()
        // Undeclared keys in that nested text are skipped, but a missing layout still fails.
        val root = Json { ignoreUnknownKeys = true }.decodeFromString(rootSerializer, input)
        return NetworkLayoutRootSchema(root.breakpoints, root.layout)
    }

    override fun serialize(encoder: Encoder, value: NetworkLayoutRootSchema) {
        // Fields are copied one-for-one into the root type.
        encoder.encodeSerializableValue(rootSerializer, NetworkLayoutRoot(value.breakpoints, value.layout))
    }
}
