/*
 * Renders a close button by delegating to ButtonComponent with a fixed "Close" content description
 * and enabled set to true, which hides the inner children from accessibility. A click sends a
 * CloseSelected intent with isDismissed false through the same onEventSent callback the children
 * receive.
 */
package com.raltetia.roktux.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import offer.OfferState
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.component.ModifierFactory
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.state.ComponentRenderer
import ui.model.ComponentModels

/**
 * Holds the factories so each render passes the same instances down to the child components.
 */
internal class CloseButtonComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.CloseButton> {
    @Composable
    override fun render(
        model: ComponentModels.CloseButton,
        modifier: Modifier,
        forceShowVisible: Boolean,
        offerState: OfferState,
        selected: Boolean,
        index: Int,
        onEventSent: (com.raltetia.roktux.viewmodel.layout.LayoutIntent) -> Unit,
    ) {
        // Because enabled is true here, the "Close" description on the outer modifier is the label
        // assistive services announce, not the children's content.
        ButtonComponent(
            model = model,
            factory = factory,
            modifierFactory = modifierFactory,
            modifier = modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = "Close"
                },
            offerState = offerState,
            selected = selected,
            index = index,
            enabled = true,
            onEventSent = onEventSent,
            onClicked = {
                onEventSent(
                    LayoutIntent.CloseSelected(
                        isDismissed = false,

                    ),
                )
            },
        )
    }
}
