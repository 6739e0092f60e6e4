/*
 * Renders a box model as a Compose Box that overlays its children. The box's own container
 * properties set how content is aligned by default. Each non-null child can override that with a
 * self-alignment bias read from its resolved form. The child itself is then handed back to the
 * layout factory for rendering.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import offer.OfferState
import ui.model.ComponentModels
import ui.state.ComponentRenderer
import ui.state.resolveFirstChild
import com.raltetia.roktux.viewmodel.layout.LayoutIntent

internal class BoxComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.Box> {
    @Composable
    override fun render(
        model: ComponentModels.Box,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        isVisible: Boolean,
        index: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        // Both biases used for the Box's content alignment below come from these properties,
        // resolved for the current index and enabled flag.
        val containerProperties = modifierFactory.containerProperties(
            states = model.containerProperties,
            selectedIndex = index,
            isSelectable = isEnabled,
        )
        // Create the layout modifier.
        val boxModifier =
            modifierFactory
                .modifierProperties(
                    states = model.ownModifiers,
                    transition = model.conditionalTransitionModifiers,
                    selectedIndex = index,
                    isEnabled = isEnabled,
                    isVisible = isVisible,
                    offerState = offerState,
                ).then(modifier)

        // arrangementBias drives the horizontal axis and alignmentBias the vertical one. In
        // BiasAlignment, -1 is start or top, 0 is centre and 1 is end or bottom, so biases (0, 1)
        // centre children at the bottom.
        Box(
            modifier = boxModifier,
            contentAlignment =
                BiasAlignment(
                    horizontalBias = containerProperties.arrangementBias,
                    verticalBias = containerProperties.alignmentBias,
                ),
        ) {
            // Render each child in the box
            model.children.forEach { child ->
                child?.run {
                    // Container properties are read from the resolved child, but the original
                    // child is what gets rendered below.
                    val resolvedChild = resolveFirstChild(child)
                    // Starts empty so a child with no self-alignment bias keeps the Box's content
                    // alignment.
                    var childBoxModifier: Modifier = Modifier
                    val childContainerProperties = modifierFactory.containerProperties(
                        states = resolvedChild.containerProperties,
                        selectedIndex = index,
                        isSelectable = isEnabled,
                    )

                    // The same bias is used on both axes: 1 puts the child in the bottom-end
                    // corner and -1 in the top-start corner. Modifier.align is only reachable
                    // inside the Box content scope.
                    childContainerProperties.selfAlignmentBias?.let { selfAlignmentBiasValue ->
                        val selfAlignmentBias = selfAlignmentBiasValue.toFloat()
                        childBoxModifier =
                            childBoxModifier.then(
                                Modifier.align(
                                    BiasAlignment(
                                        horizontalBias = selfAlignmentBias,
                                        verticalBias = selfAlignmentBias,
                                    ),
                                ),
                            )
                    }
                    // isEnabled, isVisible and index are forwarded as isPressed, showAlt and
                    // parentWidth.
                    factory.createComposable(
                        model = child,
                        modifier = childBoxModifier,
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
