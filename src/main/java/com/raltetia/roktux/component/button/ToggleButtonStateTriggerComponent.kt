/*
 * Renders a toggle button that flips an integer custom state for the current offer between 1 and 0
 * on each click. The click handler reads the model's key from the offer's customState map and
 * sends the flipped value as a SetCustomState intent through the shared event callback, while
 * drawing is handed to ButtonComponent.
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

internal class ToggleButtonStateTriggerComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.ToggleButtonModel> {
    @Composable
    override fun render(
        model: ComponentModels.ToggleButtonModel,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        isChecked: Boolean,
        offerIndex: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // Keyed on offerState, model and callback so the lambda is rebuilt when the state map
        // changes and never flips a stale value. A missing key counts as 0, so the first click
        // sends 1; any non-zero value, such as 2, sends 0.
        val onClick = remember(offerState, model, onEventSent) {
            {
                // 1 => true, 0 => false
                val newValue = if ((offerState.customState.getOrDefault(model.customStateKey, 0)) == 0) 1 else 0
                onEventSent.invoke(
                    LayoutIntent.SetCustomState(
                        model.customStateKey,
                        newValue
                    )
                )
            }
        }

        // The selected look comes from the caller's isChecked, not from the custom state that the
        // click handler reads.
        ButtonComponent(
            model = model,
            factory = factory,
            modifierFactory = modifierFactory,
            modifier = modifier,
            offerState = offerState,
            selected = isChecked,
            index = offerIndex,
            enabled = true,
            onEventSent = onEventSent,
            onClicked = onClick

        )
    }
}
