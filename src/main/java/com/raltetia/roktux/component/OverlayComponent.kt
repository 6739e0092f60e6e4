/*
 * Shows an overlay model as a full-screen popup, with its layout placed inside by bias alignment
 * taken from the container properties. The overlay closes through two paths, and both send
 * LayoutIntent.CloseSelected with isDismissed set to true. The popup's dismiss request sends it
 * only while the remembered opened flag is still false. A tap on the backdrop sends it only when
 * the model is dismissible. Taps on the content are caught before they reach the backdrop handler.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.raltetia.roktux.utils.interceptTap
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer

internal class OverlayComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.Overlay> {
    @Composable
    override fun render(
        model: ComponentModels.Overlay,
        modifier: Modifier,
        screenMode: Boolean,
        offerState: OfferState,
        transitionLayout: Boolean,
        position: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        // Shared by both close paths and kept across recompositions. Once either path sets it,
        // later dismiss requests send nothing, but the tap path never reads it.
        val opened = remember { mutableStateOf(false) }
        // BiasAlignment takes the horizontal bias first, so arrangementBias places the content
        // horizontally and alignmentBias places it vertically.
        val columnProperties = modifierFactory.containerUiProperties(
            modelChildren = model.containerProperties,
            position = position,
            screenMode = screenMode,
        )

        // PopupProperties(true, true, false) makes the popup focusable and lets Back trigger
        // onDismissRequest, while clicks outside it do not dismiss it.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = {
                if (!opened.value) {
                    // The flag is set before the event is sent, so a second Back press finds it
                    // true and sends nothing more.
                    opened.value = true
                    onEventSent(LayoutIntent.CloseSelected(isDismissed = true))
                }
            },
            properties = PopupProperties(true, true, false),
        ) {
            // pointerInput comes before systemBarsPadding in the chain, so the tap area includes
            // the system-bar insets, while the caller's modifier applies inside that padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        modifierFactory.modifier(
                            modifierStates = model.ownModifiers,
                            transitionModifier = model.conditionalTransitionModifiers,
                            position = position,
                            screenMode = screenMode,
                            transitionLayout = transitionLayout,
                            offerState = offerState,
                        ),
                    )
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                if (model.isDismissible) {
                                    opened.value = true
                                    onEventSent(LayoutIntent.CloseSelected(isDismissed = true))
                                }
                            },
                        )
                    }
                    .systemBarsPadding()
                    .animateContentSize()
                    .then(modifier),
                contentAlignment = BiasAlignment(columnProperties.arrangementBias, columnProperties.alignmentBias),
            ) {
                // The content gets the same screen mode, offer state and position, and sends its
                // intents to the same onEventSent as the overlay.
                factory.RenderContent(
                    model = model.layout,
                    // Taps on the content are intercepted so they don't reach the overlay's tap handler
                    modifier = Modifier
                        .pointerInput(Unit) {
                            interceptTap(pointerEventPass = PointerEventPass.Main, true) {}

                        },
                    screenMode = screenMode,
                    offerState = offerState,
                    transitionLayout = transitionLayout,
                    position = position,
                    sendEvent = onEventSent,
                )
            }
        }
    }
}
