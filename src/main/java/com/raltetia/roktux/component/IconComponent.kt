/*
 * Renders an icon model as a single Text composable. The model's name is styled with the icon font
 * family. It is drawn with the model's own modifiers followed by the caller's. Nothing is composed
 * when the name is null or empty.
 */
package com.raltetia.roktux.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import offer.OfferState
import ui.model.ComponentModels
import ui.state.ComponentRenderer
import com.raltetia.roktux.viewmodel.layout.LayoutIntent

internal class IconComponent(
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.Icon> {
    @Composable
    override fun render(
        model: ComponentModels.Icon,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        isVisible: Boolean,
        index: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        if (!model.name.isNullOrEmpty()) {
            val iconName = model.name
            // Styling is requested without localization and with the icon font family. isEnabled
            // and isVisible are passed on as isPressed and isDarkModeEnabled.
            val textStyling =
                modifierFactory.createTextStyle(
                    text = iconName,
                    textStates = model.textStyles,
                    breakpointIndex = index,
                    isPressed = isEnabled,
                    isDarkModeEnabled = isVisible,
                    isLocalized = false,
                    offerState = offerState,
                    fontFamily = "rokt-icons",
                    onEventSent = onEventSent,
                )
            // The text shown is the value returned by the styling call, not the raw name.
            Text(
                text = textStyling.value,
                modifier =
                    modifierFactory
                        .createModifier(
                            modifierStates = model.ownModifiers,
                            conditionalTransitionModifier = model.conditionalTransitionModifiers,
                            breakpointIndex = index,
                            isPressed = isEnabled,
                            isDarkModeEnabled = isVisible,
                            offerState = offerState,
                        ).then(modifier),
                style = textStyling.textStyle,
            )
        }
    }
}
