/*
 * Renders a column UI model as a Compose Column and lays out each child component inside it. The
 * requested index is first clamped to the column's own items, and that clamped index picks the
 * layout data, alignment, arrangement and overflow entry for the current pseudo state. Each child
 * then gets a modifier built from its own item's alignment and weight, and is drawn through
 * Component, which can recurse back here for nested columns.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.ColumnUiModel
import com.raltetia.core.uimodel.ComponentScope
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.applyOverflowModifier
import com.raltetia.core.uimodel.resolvePseudoState

@Composable
internal fun ColumnComponent(
    uiModel: ColumnUiModel,
    spacing: Long,
    index: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: (@Composable (ComponentScope.(Modifier) -> Unit))?,
    modifier: Modifier = Modifier,
) {
    // Clamps index to the last valid position of items, or to 0 when items is null or empty; for
    // example, with 3 items an index of 5 becomes 2 and an index of 1 stays 1.
    val newIndex = if (index <= (uiModel.items?.size ?: 0) - 1) index else if (!uiModel.items.isNullOrEmpty()) (uiModel.items?.size ?: 0) - 1 else 0
    val itemLayoutData = resolvePseudoState(pseudoState, newIndex, uiModel.items)
    // When pseudo-state resolution yields nothing, the plain value stored at the clamped index is
    // used instead.
    val horizontalAlignment = resolvePseudoState(pseudoState, newIndex, uiModel.horizontalAlignments) ?: uiModel.horizontalAlignments[newIndex].value
    val verticalArrangement = resolvePseudoState(pseudoState, newIndex, uiModel.verticalArrangements) ?: uiModel.verticalArrangements[newIndex].value
    // Merging descendants makes the column's children form a single accessibility node.
    val accessibilityModifier = if (uiModel.accessible) {
        Modifier.semantics(mergeDescendants = true) {}
    } else {
        Modifier
    }

    // Modifier order matters: the caller's modifier, which carries any weight or align set by a
    // parent, comes first, then semantics, then the item's layout modifier, and the vertical
    // overflow handling is applied last.
    Column(
        modifier = modifier.then(accessibilityModifier).then(itemLayoutData?.modifier ?: Modifier)
            .applyOverflowModifier(uiModel.overflows[newIndex], Orientation.Vertical),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        uiModel.components.forEach { ComponentUiModel ->
            // Out-of-range indexes fall back to the child's last item when the child itself has items
            val childIndex = if (index <= (ComponentUiModel.items?.size ?: 0) - 1) index else if (!ComponentUiModel.items.isNullOrEmpty()) (ComponentUiModel.items?.size ?: 0) - 1 else 0
            // align and weight are ColumnScope modifiers, so they can only be built inside this
            // Column lambda; a child with neither keeps an empty modifier.
            var weightModifier: Modifier = Modifier
            val elementAlignment = ComponentUiModel.items?.getOrNull(childIndex)?.value?.alignment
            if (elementAlignment != null) {
                weightModifier = weightModifier then Modifier.align(elementAlignment)
            }
            val elementWeight = ComponentUiModel.items?.getOrNull(childIndex)?.value?.weight
            if (elementWeight != null) {
                // Weight is relative to sibling weights; for example, weights 1 and 2 split the
                // remaining height one third to two thirds.
                weightModifier = weightModifier then Modifier.weight(elementWeight.toFloat())
            }

            // The unclamped index is passed on, so each child clamps it against its own items;
            // childIndex is used only for the alignment and weight lookup above.
            Component(
                uiModel = ComponentUiModel,
                index = index,
                modifier = weightModifier,
                content = content,
                spacing = spacing,
                componentState = componentState,
                pseudoState = pseudoState,
                onEventSent = onEventSent
            )
        }
    }
}
