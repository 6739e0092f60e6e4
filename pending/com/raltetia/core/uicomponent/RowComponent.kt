/*
 * Lays out a row model's children horizontally, taking arrangement, alignment, overflow and
 * pseudo-state styling from per-state lists picked by a clamped index. Each child gets its own
 * clamped index into its containerProperties to pick align-self and weight, and these become the
 * child's modifier. The child is then drawn through Component with the row's unclamped index,
 * pseudo state and event callback, so nesting repeats the same selection.
 */
package com.raltetia.core.uicomponent

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.ComponentScope
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.RowUiModel
import com.raltetia.core.uimodel.overflow
import com.raltetia.core.uimodel.resolvePseudoState

@Composable
fun RowComponent(
    uiModel: RowUiModel,
    color: Long,
    index: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable ComponentScope.(Modifier) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clamps index to the last containerProperties entry: with 3 entries, index 5 becomes 2 and
    // index 1 stays 1; with null or empty properties the bound is -1, so any non-negative index
    // becomes 0.
    val currentIndex = if (index <= ((uiModel.containerProperties?.size ?: 0) - 1)) {
        index
    } else {
        uiModel.containerProperties?.let {
            if (it.isNotEmpty()) {
                it.size - 1
            } else {
                0
            }
        } ?: 0
    }

    // The pseudo-state result, if any, supplies an extra modifier for the row itself.
    val pseudoComponentState = resolvePseudoState(pseudoState, currentIndex, uiModel.containerProperties)
    // The pseudo-state value wins; only when it is null is the list entry used, so
    // horizontalArrangements must hold at least currentIndex + 1 entries.
    val horizontalArrangement =
        resolvePseudoState(pseudoState, currentIndex, uiModel.horizontalArrangements)
            ?: uiModel
                .horizontalArrangements[currentIndex]
                .value
    // Same fallback as the arrangement; verticalAlignments is indexed directly with currentIndex.
    val verticalAlignment =
        resolvePseudoState(pseudoState, currentIndex, uiModel.verticalAlignments)
            ?: uiModel
                .verticalAlignments[currentIndex]
                .value

    // Merges the row's children into a single accessibility node
    val accessibilityModifier =
        if (uiModel.accessibilityGrouped) {
            Modifier.semantics(mergeDescendants = true) {}
        } else {
            Modifier
        }

    // Modifier order is the caller's, then semantics grouping, then pseudo-state styling, then
    // overflow, which also indexes its list with currentIndex.
    Row(
        modifier =
        modifier
            .then(accessibilityModifier)
            .then(pseudoComponentState?.modifier ?: Modifier)
            .overflow(uiModel.overflows[currentIndex], orientation = Orientation.Horizontal),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // Each child clamps the row's index against its own containerProperties, so a child with
        // fewer states shows its last one.
        uiModel.children.forEach { componentUiModel ->
            val currentPseudoIndex =
                if (index <= ((componentUiModel.containerProperties?.size ?: 0) - 1)) {
                    index
                } else {
                    componentUiModel.containerProperties?.let {
                        if (it.isNotEmpty()) {
                            (componentUiModel.containerProperties?.size ?: 0) - 1
                        } else {
                            0
                        }
                    } ?: 0
                }
            // getOrNull gives null for a missing entry, leaving the child without align or weight.
            val linearEffectModifier = componentUiModel
                .containerProperties
                ?.getOrNull(currentPseudoIndex)
                ?.value
            // Built inside the Row lambda because align and weight exist only in RowScope.
            var modifier: Modifier = Modifier
            linearEffectModifier?.alignSelf?.let {
                modifier = modifier.then(Modifier.align(it))
            }
            // Weight is stored in another numeric type and converted to Float for Compose.
            linearEffectModifier?.weight?.let {
                modifier = modifier.then(Modifier.weight(it.toFloat()))
            }

            // The child receives the original index, not currentPseudoIndex, so it does its own
            // clamping.
            Component(
                uiModel = componentUiModel,
                index = index,
                pseudoState = pseudoState,
                componentState = componentState,
                modifier = modifier,
                color = color,
                content = content,
                onEventSent = onEventSent,
            )
        }
    }
}
