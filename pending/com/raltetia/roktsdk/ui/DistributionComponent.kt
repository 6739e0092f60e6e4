/*
 * Chooses how a distribution component is drawn: it checks the concrete subtype of the scope model
 * and passes all six arguments, unchanged, to the matching composable.
 */
package com.raltetia.roktsdk.ui

import models.CarouselUiModel
import models.ComponentScope
import models.ComponentState
import models.CustomUiModel
import models.EmptyUiModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent

@Composable
internal fun DistributionComponent(
    uiModel: ComponentScope,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // This `when` is used as a statement, so a scope model that matches none of the three checked
    // subtypes falls through and draws nothing.
    when (uiModel) {
        is CustomUiModel -> {
            OneByOne(
                uiModel = uiModel,
                breakpointIndex = breakpointIndex,
                sdkState = sdkState,
                componentState = componentState,
                onEventSent = onEventSent,
                modifier = modifier
            )
        }

        is CarouselUiModel -> {
            Carousel(
                uiModel,
                breakpointIndex,
                sdkState,
                componentState,
                onEventSent,
                modifier
            )
        }

        is EmptyUiModel -> {
            // An `EmptyUiModel` is still drawn, by the `Grouped` layout, rather than being
            // skipped.
            Grouped(
                uiModel,
                breakpointIndex,
                sdkState,
                componentState,
                onEventSent,
                modifier
            )
        }
    }
}
