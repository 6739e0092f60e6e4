/*
 * Wraps a call to Carousel in a composable function object, so the carousel can be passed and
 * invoked as plain content while keeping the model, breakpoint index, state and callback it was
 * built with.
 */
package com.raltetia.roktsdk.ui

import model.CarouselUiModel
import model.ComponentState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent

internal class CarouselContent(
    private val uiModel: CarouselUiModel,
    private val breakpointIndex: Int,
    private val sdkState: RoktSdkState,
    private val componentState: ComponentState,
    private val onEventSent: (UiEvent) -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Forwards every captured value unchanged; each recomposition of this object re-runs
        // Carousel with them.
        Carousel(
            uiModel = uiModel,
            breakpointIndex = breakpointIndex,
            sdkState = sdkState,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = modifier
        )
    }
}
