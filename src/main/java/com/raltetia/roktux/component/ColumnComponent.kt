/*
 * Renders a column model as a Compose Column, optionally scrollable. Non-null children can take a
 * weight and a horizontal self-alignment from their resolved container properties. The Extended
 * bias has no alignment of its own. On the column or on any child, it narrows the column to its
 * minimum intrinsic width and lays children out from the start edge. A child's Extended request
 * reaches the column through a remembered flag.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import offer.OfferState
import ui.model.ComponentModels
import ui.model.HorizontalBias
import ui.state.ComponentRenderer
import ui.state.resolveFirstChild
import com.raltetia.roktux.viewmodel.layout.LayoutIntent

internal class ColumnComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.Column> {
    @Composable
    override fun render(
        model: ComponentModels.Column,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        isVisible: Boolean,
        index: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        // These properties decide two things below: whether the column is narrowed to its minimum
        // intrinsic width and which horizontal alignment its children get.
        val containerProperties =
            modifierFactory.containerProperties(
                states = model.containerProperties,
                selectedIndex = index,
                isSelectable = isEnabled,
            )
        // Set once a child asks for extended alignment, so the column sizes to its minimum intrinsic width.
        var containsExtendedAlignment by remember { mutableStateOf(false) }
        // Create the layout modifier.
        val colModifier =
            modifierFactory
                .modifierProperties(
                    states = model.ownModifiers,
                    transition = model.conditionalTransitionModifiers,
                    selectedIndex = index,
                    isEnabled = isEnabled,
                    isVisible = isVisible,
                    offerState = offerState,
                ).then(modifier)
                .then(
                    if (containerProperties.alignmentBias == HorizontalBias.Extended.bias || containsExtendedAlignment) {
                        // Sizes the column to the minimum intrinsic width of its content. This is
                        // added after the model's own modifiers and the caller's modifier.
                        Modifier.width(IntrinsicSize.Min)
                    } else {
                        Modifier
                    },
                ).then(
                    if (model.isScrollable) {
                        // Scrolling is appended last in the chain. Its scroll position is
                        // remembered across recompositions.
                        Modifier.verticalScroll(
                            rememberScrollState(),
                        )
                    } else {
                        Modifier
                    },
                )
        // Extended is not a placement in its own right, so an extended column aligns children to
        // the start edge. Any other bias passes through unchanged, so 0 centres them.
        val horizontalAlignmentBias =
            if (containerProperties.alignmentBias == HorizontalBias.Extended.bias) {
                HorizontalBias.Start.bias
            } else {
                containerProperties.alignmentBias
            }

        Column(
            modifier = colModifier,
            verticalArrangement = containerProperties.verticalArrangement,
            horizontalAlignment = BiasAlignment.Horizontal(horizontalAlignmentBias),
        ) {
            model.children.forEach { child ->
                child?.run {
                    val resolvedChild = resolveFirstChild(child)
                    val childContainerProperties = modifierFactory.containerProperties(
                        states = resolvedChild.containerProperties,
                        selectedIndex = index,
                        isSelectable = isEnabled,
                    )
                    // A non-null weight makes the child share leftover vertical space in
                    // proportion to its siblings' weights. With weights 1 and 2, the second child
                    // gets twice the first child's share. Modifier.weight is only reachable in
                    // ColumnScope.
                    val weight = childContainerProperties.weight
                    var childColumnModifier =
                        if (weight != null) {
                            Modifier.weight(
                                weight = weight.toFloat(),
                            )
                        } else {
                            Modifier
                        }
                    // An Extended child gets no align modifier and only raises the column's flag.
                    // The flag is written during composition, so the intrinsic width takes effect
                    // when the column recomposes. Nothing here resets the flag to false. Any other
                    // bias aligns just this child, so 1 moves it to the end edge.
                    childContainerProperties.selfAlignmentBias?.let { selfAlignmentBias ->
                        if (selfAlignmentBias.toFloat() == HorizontalBias.Extended.bias) {
                            containsExtendedAlignment = true
                        } else {
                            childColumnModifier =
                                childColumnModifier.then(Modifier.align(BiasAlignment.Horizontal(selfAlignmentBias.toFloat())))
                        }
                    }
                    // The unresolved child is rendered with the weight and alignment modifiers
                    // built above. isEnabled, isVisible and index go on as isPressed, showAlt and
                    // parentWidth.
                    factory.createComposable(
                        model = child,
                        modifier = childColumnModifier,
                        isPressed = isEnabled,
                        offerState = offerState,
                        showAlt = isVisible,
                        parentWidth = index,
                        onEventSent = onEventSent,

                    )
                }
            }
        }
    }
}
