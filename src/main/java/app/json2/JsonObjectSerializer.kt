/*
 * Serializes org.json JSONObject values through kotlinx.serialization. Encoding converts the
 * object into a kotlinx JsonObject tree and writes it with the JsonElement serializer. Decoding
 * reads one string from the decoder and parses it as JSON text.
 */
package app.json2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

class JsonObjectSerializer : KSerializer<JSONObject> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JSONObject")

    override fun deserialize(decoder: Decoder): JSONObject {
        return JSONObject(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: JSONObject) {
        val jsonObject = value.toJsonObject()
        encoder.encodeSerializableValue(JsonElement.serializer(), jsonObject)
    }
}
