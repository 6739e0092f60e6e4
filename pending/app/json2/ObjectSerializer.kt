package app.json2

import android.location.Location
import com.moengage.core.model.GeoLocation
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * Any value can be written, but decoding never reads input and always returns a new empty Any.
 */
class ObjectSerializer : KSerializer<Any> {

    override fun deserialize(decoder: Decoder): Any {
        return Any()
    }

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("JSONObject")

    /**
     * A Location is reduced to a GeoLocation, so only latitude and longitude are written. Any
     * other value goes through toJsonElement, which writes unknown types as their toString text.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        when (value) {
            // If it's GeoLocation, use the generated serializer
            is GeoLocation -> encoder.encodeSerializableValue(GeoLocation.serializer(), value)
            // If it's Android Location, convert to GeoLocation and use generated serializer
            is Location -> encoder.encodeSerializableValue(GeoLocation.serializer(), GeoLocation(value.latitude, value.longitude))
            // For all other types, use the JsonElement serializer
            else -> encoder.encodeSerializableValue(JsonElement.serializer(), value.toJsonElement())
        }
    }
}
