/*
 * Holds the carousel's state as a semantics block, so the content description can be set through a
 * reusable function object.
 */
package com.raltetia.roktsdk.ui

import model.CarouselUiModel
import model.ComponentState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class CarouselSemanticsBlock(
    private val currentOffer: MutableState<Int>,
    private val breakpointIndex: Int,
    private val uiModel: CarouselUiModel,
    private val componentState: ComponentState
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The description is rebuilt from the current offer each time the block runs.
        semantics.contentDescription =
            getAccessibilityDescription(
                currentOffer,
                breakpointIndex,
                uiModel,
                componentState
            )
    }
}
