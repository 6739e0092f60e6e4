/*
 * Renders a row model as a Compose Row whose modifier, arrangement and vertical alignment come
 * from container properties built by the modifier factory. Each non-null child gets its own
 * container properties, resolved through its first child, and these supply an optional weight and
 * a self-alignment bias. The child is then composed through the layout factory with the row's
 * flags, offer state, page index and event callback. If the row's bias or any child's self bias
 * equals the Extended horizontal bias, the row is sized to its minimum intrinsic height.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import ui.model.HorizontalBias
import offer.OfferState
import ui.state.ComponentRenderer
import ui.state.resolveFirstChild
import ui.model.VerticalBias

/**
 * Low-level renderer for a [ComponentModels.Row].
 * Handles row-specific styling and horizontal layout.
 */
internal class RowComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.Row> {

    /**
     * The row and every child build their container properties from the same pageIndex and
     * isFirst, and each child is passed the row's isLast unchanged.
     */
    @Composable
    override fun render(
        model: ComponentModels.Row,
        modifier: Modifier,
        isFirst: Boolean,
        offerState: OfferState,
        isLast: Boolean,
        pageIndex: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        val containerProps = modifierFactory.createContainerUiProperties(
            model.containerProperties,
            pageIndex,
            isFirst,
        )

        // Set once a child asks to be stretched across the row's height
        var hasFullWidthChildren by remember { mutableStateOf(false) }

        // Apply modifiers
        val rowModifier = modifierFactory.createModifier(
            model.ownModifiers,
            model.conditionalTransitionModifiers,
            pageIndex,
            isFirst,
            isLast,
            offerState,
        ).then(modifier)

            .then(
                if (containerProps.alignmentBias == HorizontalBias.Extended.bias || hasFullWidthChildren) {
                    // Min intrinsic height gives the row a bounded height taken from its children,
                    // so a stretch request has a finite height to fill.
                    Modifier.height(IntrinsicSize.Min)
                } else {
                    Modifier
                }
            )
            .then(
                if (model.isScrollable) {
                    // The scroll position is remembered at this call site, so it persists across
                    // recompositions while isScrollable stays true.
                    Modifier.horizontalScroll(rememberScrollState())
                } else {
                    Modifier
                },
            )

        // Horizontal alignment (left, center, right, space-between, etc.)
        val horizontalArrangement = containerProps.horizontalArrangement

        // Vertical alignment; a stretch request falls back to the default bias
        val verticalAlignment = BiasAlignment.Vertical(
            if (containerProps.alignmentBias == HorizontalBias.Extended.bias) {
                // Extended is not a vertical position, so the row aligns children to Top and
                // leaves the stretching to the intrinsic-height modifier.
                VerticalBias.Top.bias
            } else {
                containerProps.alignmentBias
            },
        )

        // Arrangement layout for row
        Row(
            modifier = rowModifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            // Null children are skipped and take no space in the row.
            model.children.forEach { child ->
                child?.let {
                    // Properties are read from resolveFirstChild(it), so a wrapping child takes
                    // its weight and self alignment from its first child.
                    val childContainerProps = modifierFactory.createContainerUiProperties(
                        resolveFirstChild(it).containerProperties,
                        pageIndex,
                        isFirst,
                    )

                    // Build modifier combining weight + alignment
                    var weightModifier: Modifier = childContainerProps.weight?.let { weight ->
                        Modifier.then(Modifier.weight(weight.toFloat()))
                    } ?: Modifier

                    childContainerProps.selfAlignmentBias?.let { bias ->
                        val alignSelf = bias.toFloat()
                        if (alignSelf == HorizontalBias.Extended.bias) {

                            // This state write happens during composition, and the resulting
                            // recomposition is what adds the intrinsic-height modifier to the row.
                            hasFullWidthChildren = true
                        } else {
                            // Any other bias aligns only this child on the vertical axis, where
                            // -1f is top and 1f is bottom.
                            weightModifier = weightModifier.then(Modifier.align(BiasAlignment.Vertical(alignSelf)))
                        }
                    }

                    // Weight and alignment travel in the modifier passed here, so they apply
                    // inside this Row's scope.
                    factory.createComposable(
                        it,
                        weightModifier,
                        isFirst,
                        offerState,
                        isLast,
                        pageIndex,
                        onEventSent,
                    )
                }
            }
        }
    }
}
