package com.raltetia.modelmapper

import com.raltetia.modelmapper.data.BindState
import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.data.PlaceholderProvider
import com.raltetia.modelmapper.mappers.ExperienceModelMapperImpl
import com.raltetia.standInExperience
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import properties.PropertyKey
import ui.model.ComponentModels

/**
 * The experience the placement stand-in made, kept as the SDK keeps it for a placement, maps to
 * its UI models: the outer column with the one-by-one distribution and the offer-position
 * indicator, and the slot's column with the offer's copy bound into its texts, the yes/no answers
 * as creative responses and a close button under a When.
 */
class ExperienceModelMapperTest {
    @Test
    fun standInExperienceMapsToLayoutWithBoundCopyAndResponses() {
        val kept = standInExperience("firstname" to "Ada", "confirmationref" to "R42")

        val experience = ExperienceModelMapperImpl(kept, PlaceholderProvider()).getExperience()!!

        val plugin = experience.plugins.single()
        val outer = (plugin.outerLayoutSchema as ComponentModels.BottomSheet).layout.children.single() as ComponentModels.Column
        assertTrue(outer.children[0] is ComponentModels.OneByOneModel)
        val indicator = outer.children[1] as ComponentModels.ProgressIndicatorModel
        assertEquals(BoundValue.State(BindState.OFFER_POSITION), indicator.dataBinding)
        assertEquals(1, indicator.startPosition)
        val slot = plugin.slots.single()
        val variant = slot.layoutVariant!!.layoutVariantSchema as ComponentModels.Column
        val (title, body, yes, no) = variant.children
        assertEquals(BoundValue.Value("An offer for Ada"), (title as ComponentModels.BasicText).textData)
        assertEquals(BoundValue.Value("Thanks for your order R42."), (body as ComponentModels.BasicText).textData)
        yes as ComponentModels.CreativeResponse
        no as ComponentModels.CreativeResponse
        val isPositive = PropertyKey(Boolean::class.javaObjectType, "isPositive")
        assertEquals(true, yes.responseOption!!.properties.values[isPositive])
        assertEquals(false, no.responseOption!!.properties.values[isPositive])
        assertEquals("response-yes", yes.responseOption!!.properties.values[PropertyKey(String::class.java, "token")])
        assertEquals(BoundValue.Value("Yes please"), (yes.children.single() as ComponentModels.BasicText).textData)
        assertEquals(slot.offer!!.creative.instanceGuid.isNotEmpty(), true)
        val shown = variant.children[4] as ComponentModels.When
        assertTrue(shown.predicates.isEmpty())
        val close = shown.children.single() as ComponentModels.CloseButton
        assertEquals(BoundValue.Value("Not now"), (close.children.single() as ComponentModels.BasicText).textData)
    }
}
