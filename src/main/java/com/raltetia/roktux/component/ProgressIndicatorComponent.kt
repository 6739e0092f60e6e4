/*
 * Draws a horizontal row of progress indicators, one per page of offers, where a page holds
 * viewableItems offers. The render method turns the offer state into a page count and a list of
 * labels. It then marks each page as seen, active or not yet reached, and hands each page to
 * IndicatorItemComponent. That method builds the container, semantics and text styling from the
 * chosen active item model and the plain indicator model. The row as a whole is announced to
 * accessibility as a single description or hidden.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import offer.OfferState
import com.raltetia.modelmapper.data.BindState
import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels.ProgressIndicatorModel
import ui.model.ComponentModels.ProgressItemModel
import ui.state.ComponentRenderer
import kotlin.math.ceil

/**
 * Implementation of [ComponentRenderer] which is responsible to draw the progress indicator bar.
 * It provides composable that creates a horizontal scrollable list (LazyRow)
 */
internal class ProgressIndicatorComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ProgressIndicatorModel> {

    /**
     * Filled with 1-based numbers, so currentOffer 0 and lastOfferIndex 4 read "Offer 1 of 5".
     */
    private val offerLabelFormat = "Offer %d of %d"

    /**
     * Draws one indicator cell, styled from activeItem, with inactiveItem passed to the factory as
     * the alternate container, styles and text styles.
     */
    @Composable
    private fun IndicatorItemComponent(
        activeItem: ProgressItemModel,
        inactiveItem: ProgressItemModel,
        label: String,
        isVisible: Boolean,
        isEnabled: Boolean,
        index: Int,
        offerState: OfferState,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        val containerProperties = modifierFactory.createContainerUiProperties(
            string = activeItem.container,
            index = index,
            isVisible = isVisible,
            inactiveUrl = inactiveItem.container,
        )

        // Merging descendants makes the cell and its label a single accessibility node.
        val semanticsModifier = modifierFactory.createModifier(
            semantic = activeItem.styles,
            description = activeItem.options,
            index = index,
            isVisible = isVisible,
            isEnabled = isEnabled,
            offerState = offerState,
            beamDescription = inactiveItem.styles,
        ).semantics(mergeDescendants = true) {}

        Box(
            modifier = semanticsModifier,
            contentAlignment = BiasAlignment(containerProperties.arrangementBias, containerProperties.alignmentBias)
        ) {
            // An empty label draws only the styled box with no Text inside.
            if (label.isNotEmpty()) {
                val textStyleUiState = modifierFactory.createTextStyle(
                    sjiText = label,
                    indexedProperty = activeItem.textStyles,
                    index = index,
                    isVisible = isVisible,
                    isEnabled = false,
                    offerState = offerState,
                    inactIndexedProperty = inactiveItem.textStyles,
                    onEventSent = onEventSent
                )

                Text(
                    text = textStyleUiState.value,
                    style = textStyleUiState.textStyle,
                )
            }
        }
    }

    /**
     * Shows nothing until the current offer reaches the configured start position, or when the
     * binding gives no labels.
     */
    @Composable
    override fun render(
        model: ProgressIndicatorModel,
        modifier: Modifier,
        isVisible: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        index: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // Keyed on startPosition, so the offset is recomputed only when that value changes.
        val currentIndex = remember(model.startPosition) {
            model.startPosition - 1 // startPosition starts from 1 while offer positions start from 0
        }

        // For example, startPosition 3 gives currentIndex 2, so nothing is drawn while
        // currentOffer is 0 or 1.
        if (offerState.currentOffer < currentIndex) return

        val containerProperties = modifierFactory.createContainerUiProperties(
            string = model.containerProperties,
            index = index,
            isVisible = isVisible,
        )

        // Page count rounds up, so 7 offers with 3 viewable per page give 3 pages.
        val itemCount = remember(offerState.lastOfferIndex + 1, offerState.viewableItems) {
            ceil((offerState.lastOfferIndex + 1).toDouble() / offerState.viewableItems).toInt()
        }

        // Holds one label per page from the first page, so it can be indexed by absolute page
        // number, not by row position.
        val progressIndicatorLabels = remember(model, itemCount) {
            when (val boundValue = model.dataBinding) {
                is BoundValue.Value -> {
                    List(itemCount) { boundValue.text }
                }

                is BoundValue.Empty -> null
                is BoundValue.State -> {
                    when (boundValue.state) {
                        // Page numbers are 1-based strings, such as "1", "2", "3" for three pages.
                        BindState.OFFER_POSITION -> List(itemCount) { it + 1 }.map { it.toString() }
                    }
                }
            }
        } ?: return
        val semanticsModifier = modifierFactory.createModifier(
            semantic = model.ownModifiers,
            description = model.conditionalTransitionModifiers,
            index = index,
            isVisible = isVisible,
            isEnabled = isEnabled,
            offerState = offerState,
        ).then(modifier).semantics(mergeDescendants = true) {}

        // clearAndSetSemantics replaces the cells' own semantics, so screen readers hear only the
        // row-level description.
        LazyRow(
            modifier = semanticsModifier
                .clearAndSetSemantics {
                    if (model.accessibilityHidden) {
                        invisibleToUser()
                    } else {
                        contentDescription = offerLabelFormat.format(offerState.currentOffer + 1, offerState.lastOfferIndex + 1)

                    }
                },
            horizontalArrangement = containerProperties.horizontalArrangement,
            verticalAlignment = BiasAlignment.Vertical(containerProperties.alignmentBias),
        ) {
            // Only pages from currentIndex onward are shown, and position is shifted back to the
            // absolute page index.
            items(itemCount - currentIndex) { position ->
                val moddedIndex = position + currentIndex
                // The page holding the current offer is ceil(currentOffer / viewableItems): with
                // viewableItems 3 and currentOffer 4 that is 2, so pages 0 and 1 use the seen
                // style and page 2 uses the active style. Each missing style falls back to the
                // next, ending at the plain indicator.
                val activeItemModel = if (moddedIndex < (ceil(offerState.currentOffer.toDouble() / offerState.viewableItems))) {
                    model.seenIndicator ?: model.indicator
                } else if (moddedIndex == ceil(offerState.currentOffer.toDouble() / offerState.viewableItems).toInt()) {
                    model.activeIndicator ?: model.seenIndicator ?: model.indicator
                } else {
                    model.indicator
                }

                // The plain indicator is always passed as the inactive model.
                IndicatorItemComponent(
                    activeItemModel,
                    model.indicator,
                    progressIndicatorLabels[position + currentIndex],
                    isVisible,
                    isEnabled,
                    index,
                    offerState,
                    onEventSent
                )
            }
        }
    }
}
