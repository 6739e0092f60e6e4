/*
 * Shows a layout inside a Material3 modal bottom sheet that opens fully expanded, with a
 * transparent container and no drag handle. The scrim uses the color from the model's modifiers
 * when one is set. Dismissing the sheet or pressing back sends CloseSelected with isDismissed
 * true. An opened flag is set by the first user interaction inside the content, and it decides
 * when Initialized is sent. Initialized is sent from an effect once the user has touched the
 * content, or just before CloseSelected when the sheet is dismissed untouched.
 */
package com.raltetia.roktux.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import com.raltetia.roktux.utils.detectUserInteraction
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer

internal class BottomSheetComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<ComponentModels.BottomSheet> {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun render(
        model: ComponentModels.BottomSheet,
        modifier: Modifier,
        isPreview: Boolean,
        offerState: OfferState,
        hasSelectedItem: Boolean,
        breakpointIndex: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // A null color means the sheet falls back to the default scrim color.
        val colorState = modifierFactory.colorState(
            model.ownModifiers,
            breakpointIndex,
            isPreview,
            false
        )
        // Skipping the partial state limits the sheet to expanded or hidden. When the model is not
        // dismissible, the check rejects every change to Hidden, so swipes and outside taps cannot
        // close it. The check is remembered per model, so a new model brings its current
        // isDismissible value.
        val modalBottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = remember(model) {
                { value: SheetValue ->
                    if (!model.isDismissible) value != SheetValue.Hidden else true
                }
            }
        )

        // Set once the user has touched the sheet content
        var opened by remember { mutableStateOf(false) }

        ModalBottomSheet(
            onDismissRequest = {
                if (!opened) {
                    // This keeps Initialized ahead of the close event for a sheet dismissed before
                    // any interaction. If opened is already true, the effect below has already
                    // sent Initialized, so it is not repeated.
                    onEventSent(LayoutIntent.Initialized)
                }
                onEventSent(LayoutIntent.CloseSelected(isDismissed = true))
            },
            modifier = modifier,
            sheetState = modalBottomSheetState,
            containerColor = Color.Transparent,
            scrimColor = colorState ?: BottomSheetDefaults.ScrimColor,
            dragHandle = {},
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = false
            )
        ) {
            // Back presses reach this handler because the sheet's own back dismissal is turned
            // off. This path sends only CloseSelected, even when the sheet was never touched.
            BackHandler(
                onBack = {
                    onEventSent(LayoutIntent.CloseSelected(isDismissed = true))
                }
            )
            factory.RenderContent(
                model.layout,

                Modifier
                    .animateContentSize()
                    .pointerInput(Unit) {
                        // Every interaction the detector reports sets opened to true, and nothing
                        // here sets it back to false.
                        detectUserInteraction {
                            opened = true
                        }
                    },
                isPreview,
                offerState,
                hasSelectedItem,
                breakpointIndex,
                onEventSent
            )

            if (opened) {
                // The Unit key runs this effect once, when opened first turns true, and later
                // recompositions do not send Initialized again.
                LaunchedEffect(Unit) {
                    onEventSent(LayoutIntent.Initialized)
                }
            }
        }
    }
}
