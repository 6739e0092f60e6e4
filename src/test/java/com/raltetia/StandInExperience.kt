package com.raltetia

import com.raltetia.network.di.BaseNetworkModule
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.network.model.toPartnerExperienceResponse
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import server.placement.PlacementServer

/**
 * The experience the placement stand-in makes for a page with [attributes], kept as the SDK keeps
 * it for a placement (PartnerExperienceResponse JSON, schemas as strings).
 */
internal fun standInExperience(vararg attributes: Pair<String, String>): String {
    val json = BaseNetworkModule.provideNetworkJson()
    val served = PlacementServer().experience(buildJsonObject {
        put("pageIdentifier", "RoktExperience")
        putJsonObject("attributes") { attributes.forEach { (name, value) -> put(name, value) } }
    })
    return json.encodeToString(
        PartnerExperienceResponse.serializer(),
        json.decodeFromJsonElement(NetworkExperienceResponse.serializer(), served).toPartnerExperienceResponse(),
    )
}
