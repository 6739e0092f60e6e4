/*
 * Renders a button that opens a fixed link. The click handler sends a UrlSelected intent with the
 * model's url, using its location as the link open target. The handler is remembered against
 * onEventSent and model, so recomposition reuses the same lambda until either changes. Drawing,
 * the selected state from isEnabled and the index from position are left to ButtonComponent.
 */
package com.raltetia.roktux.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import offer.OfferState
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.component.ModifierFactory
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import ui.state.ComponentRenderer

internal class StaticLinkComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModels.StaticLink> {
    @Composable
    override fun render(
        model: ComponentModels.StaticLink,
        modifier: Modifier,
        isVisible: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        position: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        val onClick: () -> Unit = remember(onEventSent, model) {
            {
                onEventSent(
                    LayoutIntent.UrlSelected(
                        url = model.url,
                        linkOpenTarget = model.location
                    )
                )
            }
        }

        // No enabled argument is passed here, so ButtonComponent's own default for it applies.
        ButtonComponent(
            model = model,
            factory = factory,
            modifierFactory = modifierFactory,
            modifier = modifier,
            offerState = offerState,
            selected = isEnabled,
            index = position,
            onEventSent = onEventSent,
            onClicked = onClick

        )
    }
}
