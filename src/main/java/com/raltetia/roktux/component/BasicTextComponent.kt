/*
 * Renders one text component: it resolves the string for the current offer state, asks the
 * modifier factory for the styled value, line limit and text style, and emits a Material3 Text
 * only when that string is non-empty.
 */
package com.raltetia.roktux.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.raltetia.roktux.utils.offerPositionText
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer

/**
 * Renders plain text content.
 */
internal class BasicTextComponent(
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModels.BasicText> {

    @Composable
    override fun render(
        model: ComponentModels.BasicText,
        modifier: Modifier,
        isPreview: Boolean,
        offerState: OfferState,
        hasSelectedItem: Boolean,
        breakpointIndex: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // A null result ends rendering here, so nothing is emitted and no styling is computed.
        val text = offerPositionText(
            texts = model.textData,
            offerState = offerState,
            totalOffers = offerState.totalOffers
        ) ?: return
        // Styling is computed before the emptiness check, so it still runs for an empty string.
        val specs = modifierFactory.createTextStyle(
            text,
            model.textStyles,
            breakpointIndex,
            isPreview,
            false,
            offerState,
            conditionalTransitionTextStyling = model.conditionalTransitionTextStyling,
            onEventSent = onEventSent,
        )
        // An empty string emits no Text node, so the model's modifiers and the caller's modifier
        // are not applied at all.
        if (text.isNotEmpty()) {
            Text(
                text = specs.value,
                modifier = modifierFactory.createModifier(
                    model.ownModifiers,
                    model.conditionalTransitionModifiers,
                    breakpointIndex,
                    isPreview,
                    hasSelectedItem,
                    offerState
                ).then(modifier),
                overflow = TextOverflow.Ellipsis,
                maxLines = specs.lineLimit,
                style = specs.textStyle
            )
        }
    }
}
