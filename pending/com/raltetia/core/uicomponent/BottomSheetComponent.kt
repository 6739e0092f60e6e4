/*
 * Lays out a bottom sheet as a vertical column of child components, styled from the sheet's
 * current page. BottomSheetComponent clamps the requested index to the sheet's pages and, when a
 * close icon is set, wraps the content in a background box with the icon behind it.
 * BottomSheetContent builds the column, deriving each child's alignment and weight from that
 * child's own clamped page. It hands CustomUiModel children to the caller's content lambda and
 * renders every other child through Component.
 */
package com.raltetia.core.uicomponent

import model.BottomSheetUiModel
import model.ComponentScope
import model.ComponentState
import model.CustomUiModel
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.overflow

@Composable
internal fun BottomSheetComponent(
    uiModel: BottomSheetUiModel,
    index: Int,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    content: (@Composable (ComponentScope, Modifier) -> Unit),
    modifier: Modifier = Modifier
) {
    // Clamp the index to the last available page, or 0 when there are no pages
    val maxIndex = (uiModel.pages?.size ?: 0) - 1
    // For example, with three pages and index 5, maxIndex is 2, so pageIndex becomes 2. With null
    // or empty pages, maxIndex is -1 and any non-negative index falls back to 0.
    val pageIndex = if (index <= maxIndex) index else if (uiModel.pages.isNullOrEmpty()) 0 else maxIndex

    // The background colour and the wrapping Box are applied only when a close icon exists.
    // Without one, the caller's modifier goes straight to the content column and no background is
    // set here.
    uiModel.closeIcon?.let { closeIcon ->
        Box(
            modifier = modifier.background(uiModel.backgroundColor ?: Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // The close icon is the first child of the Box, so the content column declared after
            // it draws on top. matchParentSize stretches the icon to the Box's size without
            // changing the size the Box measures.
            val fillSizeModifier = Modifier.matchParentSize()
            // Children receive the raw index rather than the clamped pageIndex, so each one can
            // clamp against its own page list.
            Component(
                uiModel = closeIcon,
                pageIndex = index,
                componentState = componentState,
                modifier = fillSizeModifier,
                onEventSent = onEventSent
            )
            // Inside the Box, the outer modifier is already used by the Box itself, so the column
            // starts from a fresh Modifier.
            BottomSheetContent(
                modifier = Modifier,
                uiModel = uiModel,
                pageIndex = pageIndex,
                index = index,
                content = content,
                componentState = componentState,
                onEventSent = onEventSent
            )
        }
    } ?: BottomSheetContent(
        modifier = modifier,
        uiModel = uiModel,
        pageIndex = pageIndex,
        index = index,
        content = content,
        componentState = componentState,
        onEventSent = onEventSent
    )
}

@Composable
private fun BottomSheetContent(
    modifier: Modifier,
    uiModel: BottomSheetUiModel,
    pageIndex: Int,
    index: Int,
    content: (@Composable (ComponentScope, Modifier) -> Unit),
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit
) {
    // The page's own modifier is chained after the caller's. The overflow entry is read at the
    // same clamped pageIndex that selects the page.
    Column(
        modifier = modifier
            .then(uiModel.pages?.getOrNull(pageIndex)?.default?.modifier ?: Modifier)
            .overflow(
                uiModel.overflows[pageIndex],
                Orientation.Vertical
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        uiModel.components.forEach { component ->
            val componentMaxIndex = (component.pages?.size ?: 0) - 1
            // Each child clamps the shared index against its own pages, so a child with fewer
            // pages than the sheet keeps showing its last page.
            val componentPageIndex =
                if (index <= componentMaxIndex) index else if (component.pages.isNullOrEmpty()) 0 else componentMaxIndex

            var modifierCompose: Modifier = Modifier

            val alignment = component.pages?.getOrNull(componentPageIndex)?.default?.alignment
            if (alignment != null) {
                modifierCompose = modifierCompose.then(Modifier.align(alignment))
            }

            val weight = component.pages?.getOrNull(componentPageIndex)?.default?.weight
            if (weight != null) {
                modifierCompose = modifierCompose.then(Modifier.weight(weight.toFloat()))
            }

            // Custom models go straight to the caller's lambda as the ComponentScope. Other models
            // also receive the lambda as contentComposable, so custom models nested further down
            // can reach it.
            if (component is CustomUiModel) {
                content.invoke(component, modifierCompose)
            } else {
                Component(
                    uiModel = component,
                    pageIndex = index,
                    componentState = componentState,
                    modifier = modifierCompose,
                    contentComposable = content,
                    onEventSent = onEventSent
                )
            }
        }
    }
}
