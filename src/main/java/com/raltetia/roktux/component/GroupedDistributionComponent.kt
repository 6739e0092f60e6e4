/*
 * Draws one group of offers side by side in a Row and tells the layout its viewable-item count and
 * that it has initialized. The group's range comes from the current offer and the viewable count.
 * Each offer in the range is rendered through the factory with a copy of the offer state that
 * points at that offer.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import offer.OfferState
import ui.model.ComponentModels
import ui.state.ComponentRenderer
import ui.state.countViewableItems

/**
 * Renders a grouped distribution: the offers of the current group (as many as the breakpoint's
 * viewable items) side by side, each drawn by the layout-variant renderer for its own offer.
 */
internal class GroupedDistributionComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.GroupedModel> {

    @Composable
    override fun render(
        model: ComponentModels.GroupedModel,
        modifier: Modifier,
        isPressed: Boolean,
        offerState: OfferState,
        isDarkModeEnabled: Boolean,
        breakpointIndex: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        val viewableItems = countViewableItems(breakpointIndex, model.viewableItems, offerState.lastOfferIndex)
        // Keyed on the count, so the intent is sent again whenever the breakpoint changes the
        // number of viewable items.
        LaunchedEffect(viewableItems) {
            onEventSent(LayoutIntent.ViewableItemsChanged(viewableItems))
        }
        // Keyed on Unit, so Initialized is sent only once, when this enters composition.
        LaunchedEffect(Unit) {
            onEventSent(LayoutIntent.Initialized)
        }
        val containerProperties =
            modifierFactory.createContainerUiProperties(model.containerProperties, breakpointIndex, isPressed)
        // The group holding the current offer starts at a multiple of the viewable items.
        val first = offerState.currentOffer - offerState.currentOffer % viewableItems
        Row(
            modifier = modifierFactory.createModifier(
                model.ownModifiers,
                model.conditionalTransitionModifiers,
                breakpointIndex,
                isPressed,
                isDarkModeEnabled,
                offerState,
            ).then(modifier),
            horizontalArrangement = containerProperties.horizontalArrangement,
            verticalAlignment = BiasAlignment.Vertical(containerProperties.alignmentBias),
        ) {
            // Example: currentOffer 4 and viewableItems 3 give first 3 and offers 3 to 5. If
            // lastOfferIndex is 4, the range stops at 4, so the last group can be short.
            for (offer in first..minOf(first + viewableItems - 1, offerState.lastOfferIndex)) {
                // Each slot gets weight 1 so the offers share the row width equally.
                factory.createComposable(
                    ComponentModels.Placeholder(),
                    Modifier.weight(1f),
                    isPressed,
                    offerState.copy(currentOffer = offer),
                    isDarkModeEnabled,
                    breakpointIndex,
                    onEventSent,
                )
            }
        }
    }
}
