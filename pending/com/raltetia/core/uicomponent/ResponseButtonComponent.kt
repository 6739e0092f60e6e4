/*
 * Draws a button only when the model has a response option, and on click sends that option as a
 * response event together with the model's openLinks setting; every other event goes through the
 * shared ButtonComponent and onEventSent.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.ResponseButtonUiModel

@Composable
fun ResponseButtonComponent(
    uiModel: ResponseButtonUiModel,
    color: Long,
    index: Int,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no response option nothing is drawn at all, not even an empty slot.
    if (uiModel.responseOption != null) {
        // The click handler reads responseOption again when tapped, so if it has become null by
        // then, no event is sent.
        ButtonComponent(
            uiModel = uiModel,
            color = color,
            index = index,
            componentState = componentState,
            onEventSent = onEventSent,
            onClick = {
                uiModel.responseOption?.let { action ->
                    onEventSent(UiEvent.ResponseButtonClicked(action, uiModel.openLinks))
                }
            },
            modifier = modifier,
        )
    }
}
