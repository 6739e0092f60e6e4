/*
 * Renders a ButtonComponent, passing its parameters straight through, and supplies the click
 * handler, which sends a start or stop event for this id depending on the model's progress status.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import uimodel.ComponentState
import uimodel.ProgressControlButtonUiModel
import uimodel.ProgressStatus

@Composable
public fun ProgressControlButtonComponent(
    uiModel: ProgressControlButtonUiModel,
    backgroundColor: Long,
    id: Int,
    componentState: ComponentState,
    modifier: Modifier = Modifier,
    onEventSent: (UiEvent) -> Unit,
) {
    ButtonComponent(
        uiModel = uiModel,
        backgroundColor = backgroundColor,
        id = id,
        componentState = componentState,
        onEventSent = onEventSent,
        onClick = {
            if (uiModel.state == ProgressStatus.Idle) {
                // Only an Idle status sends Start; any other ProgressStatus value sends Stop with
                // the same id.
                onEventSent(UiEvent.Start(id))
            } else {
                onEventSent(UiEvent.Stop(id))
            }
        },
        modifier = modifier
    )
}
