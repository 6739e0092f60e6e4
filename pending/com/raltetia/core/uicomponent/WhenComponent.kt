/*
 * Shows a group of child components only when VisibilityChecker accepts the model's current offer
 * position, page and visible area. Each child is rendered through Component with the parent's
 * index, state and content slot, so a hidden group draws nothing at all.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.VisibilityChecker
import model.ComponentScope
import model.ComponentState
import model.PageCalculator
import model.PseudoState
import model.WhenUiModel

@Composable
internal fun WhenComponent(
    uiModel: WhenUiModel,
    index: Int,
    visibleArea: Long,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (ComponentScope, modifier: Modifier) -> Unit
) {
    // The page is derived from this item's index and the page size, the same way TextComponent
    // derives it.
    val pageIndex = PageCalculator.pageOf(index, componentState.pageSize)
    if (
        VisibilityChecker.isVisible(
            uiModel = uiModel,
            visibleArea = visibleArea,
            offerIndex = componentState.offerIndex,
            offerCount = componentState.offerCount,
            pageIndex = pageIndex,
            visibilityEnabled = uiModel.visibilityEnabled
        )
    ) {
        uiModel.components.forEach { component ->
            Component(
                uiModel = component,
                index = index,
                componentState = componentState,
                pseudoState = pseudoState,
                content = content,
                onEventSent = onEventSent,
            )
        }
    }
}
