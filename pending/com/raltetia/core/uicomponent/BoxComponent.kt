/*
 * Stacks child components in a Box, styled by the box's current page. The index is clamped to the
 * box's pages to choose that page's modifier. Each child is then rendered through Component, sized
 * to the box when its own clamped page asks for it. Children are drawn in list order, so later
 * ones appear on top.
 */
package com.raltetia.core.uicomponent

import model.BoxUiModel
import model.ComponentScope
import model.ComponentState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent

@Composable
internal fun BoxComponent(
    modifier: Modifier,
    uiModel: BoxUiModel,
    index: Int,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable ((ComponentScope, Modifier) -> Unit)? = null
) {
    // Clamp the index to the last available page, or 0 when there are no pages
    val maxIndex = (uiModel.pages?.size ?: 0) - 1
    // Same clamping as the bottom sheet: an index past the last page uses the last page, and no
    // pages gives 0.
    val pageIndex = if (index <= maxIndex) index else if (uiModel.pages.isNullOrEmpty()) 0 else maxIndex
    Box(
        modifier = modifier.then(uiModel.pages?.getOrNull(pageIndex)?.default?.modifier ?: Modifier),
        contentAlignment = Alignment.TopStart
    ) {
        uiModel.components.forEach { component ->
            val componentMaxIndex = (component.pages?.size ?: 0) - 1
            val componentPageIndex =
                if (index <= componentMaxIndex) index else if (component.pages.isNullOrEmpty()) 0 else componentMaxIndex
            // Only an explicit true fills the parent, and matchParentSize does not change the
            // Box's measured size. A null page, a null default or a false value all leave the
            // child at its natural size.
            val isMatchParent = component.pages?.getOrNull(componentPageIndex)?.default?.matchParent
            Component(
                uiModel = component,
                pageIndex = index,
                componentState = componentState,
                modifier = if (isMatchParent == true) Modifier.matchParentSize() else Modifier,
                contentComposable = content,
                onEventSent = onEventSent
            )
        }
    }
}
