/*
 * Draws a link as a ButtonComponent whose click sends a URL event carrying the model's url and
 * openLinks flag through onEventSent.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.StaticLinkUiModel

@Composable
fun StaticLinkComponent(
    uiModel: StaticLinkUiModel,
    color: Long,
    index: Int,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the response button, this one is always drawn, whatever url holds.
    ButtonComponent(
        uiModel = uiModel,
        color = color,
        index = index,
        componentState = componentState,
        onEventSent = onEventSent,
        onClick = { onEventSent(UiEvent.UrlEvent(uiModel.url, uiModel.openLinks)) },
        modifier = modifier,
    )
}
