/*
 * Renders a creative response option as a button that reports the user's choice. render draws
 * nothing when the model has no response option. Otherwise it reads the option's isPositive flag
 * to pick a test tag. It then hands drawing to ButtonComponent, passing isEnabled as the selected
 * state and position as the index. A click sends one ResponseOptionSelected intent carrying the
 * current offer, the model's openLinks and the option's whole property map to onEventSent.
 */
package com.raltetia.roktux.component.button

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.component.ModifierFactory
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import properties.PropertyKey
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer

internal class CreativeResponseComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModels.CreativeResponse> {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun render(
        model: ComponentModels.CreativeResponse,
        modifier: Modifier,
        isVisible: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        position: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        val option = model.responseOption ?: return
        // Typed property keys only accept value types without type parameters
        if (Boolean::class.typeParameters.isNotEmpty()) {
            throw IllegalArgumentException("Value type cannot have type parameters")
        }
        // The flag is looked up under the boxed java.lang.Boolean class, so the key matches
        // entries stored that way. A missing or null entry does not equal true, so the option is
        // treated as negative.
        val isPositive =
            (option.properties.values[PropertyKey(Boolean::class.javaObjectType, "isPositive")] as Boolean?) == true

        // Test tags are kept off resource ids here. A positive option is tagged positive_button
        // and any other option negative_button.
        val updatedModifier = modifier
            .semantics { testTagsAsResourceId = false }
            .testTag(if (isPositive) "positive_button" else "negative_button")

        ButtonComponent(
            model = model,
            factory = factory,
            modifierFactory = modifierFactory,
            modifier = updatedModifier,
            offerState = offerState,
            selected = isEnabled,
            index = position,
            onEventSent = onEventSent,
            onClicked = {
                onEventSent(
                    LayoutIntent.ResponseOptionSelected(
                        currentOffer = offerState.currentOffer,
                        openLinks = model.openLinks,
                        responseOptionProperties = option.properties

                    )
                )
            }
        )
    }

    companion object
}
