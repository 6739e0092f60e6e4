/*
 * Renders a pressable column container whose styling follows the live press state. One remembered
 * interaction source feeds the press flag into the container's own modifiers and into each child's
 * weight, alignment and rendering, so the whole subtree restyles while the button is held. Clicks
 * go to onClicked with no default indication, and non-null children are built through the factory
 * in list order. When enabled is true, every child is hidden from accessibility, leaving the
 * container's own semantics.
 */
package com.raltetia.roktux.component.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.ExperimentalComposeUiApi
import offer.OfferState
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.component.ModifierFactory
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ContainerModel
import ui.state.resolveFirstChild

/**
 * The opt-in covers invisibleToUser; enabled defaults to false, so callers must pass true
 * explicitly to hide children from accessibility.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ButtonComponent(
    model: ContainerModel,
    factory: LayoutUiModelFactory,
    modifierFactory: ModifierFactory,
    modifier: Modifier,
    offerState: OfferState,
    selected: Boolean,
    index: Int,
    enabled: Boolean = false,
    onEventSent: (LayoutIntent) -> Unit,
    onClicked: () -> Unit,
) {
    // Remembered so the same source survives recomposition; a fresh source each time would lose
    // the pressed state mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading this State during composition makes each press and release recompose, re-deriving
    // every pressed-dependent value below.
    val pressedState = interactionSource.collectIsPressedAsState()
    // Resolved for the current breakpoint index and pressed flag, this supplies the column's
    // vertical arrangement and horizontal alignment bias.
    val buttonContainerProperties = modifierFactory.createContainerUiProperties(
        model.containerProperties,
        index,
        pressedState.value,
    )
    // Indication is null, so press feedback comes only from the model's pressed-state modifiers;
    // clicking stays on regardless of the enabled parameter.
    val clickableModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        role = Role.Button,
        onClick = { onClicked() },
    )
    // Clickable is chained before the model modifiers, so the click target spans whatever size and
    // padding they add; selected is passed as isDarkModeEnabled.
    val mainModifier = clickableModifier
        .then(
            modifierFactory.createModifier(
                modifierStates = model.ownModifiers,
                conditionalTransitionModifier = model.conditionalTransitionModifiers,
                breakpointIndex = index,
                isPressed = pressedState.value,
                isDarkModeEnabled = selected,
                offerState = offerState,
            )
        )
    Column(
        modifier = mainModifier,
        verticalArrangement = buttonContainerProperties.verticalArrangement,

        horizontalAlignment = BiasAlignment.Horizontal(buttonContainerProperties.alignmentBias)
    ) {
        // Null entries are skipped rather than rendered, so list positions need not be dense.
        model.children.forEach { childComponent ->
            if (childComponent != null) {
                // Each child receives the shared press flag, selected as showAlt and index as
                // parentWidth.
                factory.createComposable(
                    model = childComponent,
                    // Weight and alignment of each child come from its own resolved properties.
                    modifier = modifierFactory.createContainerUiProperties(
                        resolveFirstChild(childComponent).containerProperties,
                        index,
                        pressedState.value,
                    )
                        .let { containerProperties ->
                            Modifier
                                .then(
                                    containerProperties.weight?.let {
                                        // Weight is a ColumnScope modifier; a null weight leaves
                                        // the child unweighted.
                                        Modifier.weight(it.toFloat())
                                    } ?: Modifier
                                )
                                .then(
                                    containerProperties.selfAlignmentBias?.let {
                                        // A child's own bias overrides the column's horizontal
                                        // alignment for that child only.
                                        Modifier.align(
                                            BiasAlignment.Horizontal(
                                                it.toFloat()
                                            )
                                        )
                                    } ?: Modifier
                                )
                        }
                        .then(
                            if (enabled) {
                                // Applied per child when enabled is true, so assistive services
                                // read the button's own label instead of the inner content.
                                Modifier.semantics(mergeDescendants = false) {
                                    invisibleToUser()
                                }
                            } else Modifier
                        ),
                    isPressed = pressedState.value,
                    offerState = offerState,
                    showAlt = selected,
                    parentWidth = index,

                    onEventSent = onEventSent,
                )
            }
        }
    }
}
