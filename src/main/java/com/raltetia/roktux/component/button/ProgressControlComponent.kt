/*
 * Renders a paging button that moves the layout forward or back by one page of offers. render
 * derives page numbers from the OfferState and builds a remembered click handler whose direction
 * comes from the model. It hands that handler to ButtonComponent with the button always enabled,
 * so at a boundary a click simply sends nothing. Navigation happens only through a
 * LayoutVariantNavigated intent naming the new first offer index.
 */
package com.raltetia.roktux.component.button

import com.raltetia.modelmapper.uimodel.ProgressUiDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import offer.OfferState
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.component.ModifierFactory
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import kotlin.math.ceil
import ui.model.ComponentModels
import ui.state.ComponentRenderer

internal class ProgressControlComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModels.ProgressControl> {
    @Composable
    override fun render(
        model: ComponentModels.ProgressControl,
        modifier: Modifier,
        isVisible: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        position: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // Pages are counted in steps of the number of offers viewed at once
        val currentPage = remember(offerState.currentOffer, offerState.viewableItems) {
            // With currentOffer 3 and viewableItems 2 this is ceil(1.5) = 2, and offer 0 gives
            // page 0.
            ceil(offerState.currentOffer.toDouble() / offerState.viewableItems).toInt()
        }
        val totalPages = remember(offerState.totalOffers, offerState.viewableItems) {
            ceil(offerState.totalOffers.toDouble() / offerState.viewableItems).toInt()
        }

        // The handler is keyed on offerState among other values, so it is rebuilt whenever the
        // offer position changes and never reads a stale index.
        val onClick: () -> Unit = remember(model, currentPage, totalPages, onEventSent, offerState) {
            {
                if (model.direction == ProgressUiDirection.Forward) {
                    // Steps only when the target offer exists, so the last page goes nowhere.
                    if (offerState.currentOffer + offerState.viewableItems <= offerState.lastOfferIndex) {
                        onEventSent(
                            LayoutIntent.LayoutVariantNavigated(offerState.currentOffer + offerState.viewableItems)
                        )
                    }
                } else {
                    // With positive viewableItems, currentPage is above zero whenever currentOffer
                    // is. Going back from offer 4 with viewableItems 2 therefore targets offer 2.
                    if (currentPage > 0) {
                        onEventSent(
                            LayoutIntent.LayoutVariantNavigated(offerState.currentOffer - offerState.viewableItems)
                        )
                    }
                }
            }
        }

        ButtonComponent(
            model = model,
            factory = factory,
            modifierFactory = modifierFactory,
            modifier = modifier,
            offerState = offerState,
            selected = isEnabled,
            index = position,
            enabled = true,
            onEventSent = onEventSent,
            onClicked = onClick

        )
    }
}
