/*
 * Builds an experience with PlacementServer from a page identifier and two attributes, then walks
 * its JSON to the first slot's offer copy and to the first child of the layout variant's root
 * node. It decodes that child with the network Json as a BasicText and maps it with
 * transformBasicText. The mapper resolves each binding key through the lambda, which reads the
 * offer copy, so the attributes have to pass through the copy to reach the text.
 */
package com.raltetia.modelmapper

import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.mappers.transformBasicText
import com.raltetia.network.di.BaseNetworkModule
import com.raltetia.network.model.LayoutSchemaModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import server.placement.PlacementServer

/** A text node of an experience the placement stand-in made is parsed and mapped to its UI model. */
class ExperienceMappingTest {
    @Test
    fun basicTextOfTheStandInExperienceMapsWithItsCopyBound() {
        val experience = PlacementServer().experience(buildJsonObject {
            put("pageIdentifier", "RoktExperience")
            putJsonObject("attributes") { put("firstname", "Ada"); put("lastname", "Lovelace") }
        })
        val slot = experience["plugins"]!!.jsonArray[0].jsonObject["plugin"]!!.jsonObject["config"]!!
            .jsonObject["slots"]!!.jsonArray[0].jsonObject
        val copy = slot["offer"]!!.jsonObject["creative"]!!.jsonObject["copy"]!!.jsonObject
        val titleNode = slot["layoutVariant"]!!.jsonObject["layoutVariantSchema"]!!.jsonObject["node"]!!
            .jsonObject["children"]!!.jsonArray[0]

        val json = BaseNetworkModule.provideNetworkJson()
        val parsed = json.decodeFromJsonElement(LayoutSchemaModel.serializer(), titleNode) as LayoutSchemaModel.BasicText
        val model = transformBasicText(parsed) { key ->
            val copyKey = key.removePrefix("%^DATA.creativeCopy.").removeSuffix("^%")
            copy[copyKey]?.let { BoundValue.Value(it.jsonPrimitive.content) } ?: BoundValue.Empty
        }

        assertEquals(BoundValue.Value("An offer for Ada Lovelace"), model.textData)
        assertNull(model.ownModifiers)
        assertNull(model.conditionalTransitionModifiers)
    }
}
