/*
 * Shows a when-model's children only while its predicates hold for the current page, last flag and
 * offer state, animating them with the model's enter and exit transitions. The visibility state is
 * rebuilt whenever the predicate result changes, and a launched effect then sets it to true after
 * composition so the enter animation can play. Each non-null child is wrapped in its own
 * AnimatedVisibility and composed through the layout factory.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer
import ui.state.evaluatePredicates

/**
 * Low-level renderer for a [ComponentModels.When].
 * Handles conditional rendering with visibility animations.
 */
internal class WhenComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.When> {

    @Composable
    override fun render(
        model: ComponentModels.When,
        modifier: Modifier,
        isFirst: Boolean,
        offerState: OfferState,
        isLast: Boolean,
        pageIndex: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        // Evaluate predicates
        val conditionMet = evaluatePredicates(
            model.predicates,
            pageIndex,
            isLast,
            offerState,
        )

        // Start visible only when there is no transition to play; otherwise the effect below shows it.
        var visibility by remember(conditionMet) {
            // Because the state is keyed on conditionMet, a false result rebuilds it as false, and
            // AnimatedVisibility then plays the exit transition.
            mutableStateOf(
                conditionMet &&
                    model.transition.inTransition == EnterTransition.None &&
                    model.transition.outTransition == ExitTransition.None,
            )
        }

        // This runs after composition each time conditionMet changes, and the false-to-true change
        // made here drives the enter transition.
        LaunchedEffect(conditionMet) {
            if (conditionMet && !visibility) {
                visibility = true
            }
        }

        // Render children with visibility animations
        model.children.forEach { childModel ->
            childModel?.let {
                // The caller's modifier is placed on every wrapper, so each child receives its own
                // copy of it.
                AnimatedVisibility(
                    visible = visibility,
                    modifier = Modifier.then(modifier),
                    enter = model.transition.inTransition,
                    exit = model.transition.outTransition,

                ) {
                    val containerProperties = modifierFactory.createContainerUiProperties(
                        it.containerProperties,
                        pageIndex,
                        isFirst,
                    )

                    // The child gets a bare Modifier because the caller's modifier already sits on
                    // the AnimatedVisibility wrapper.
                    factory.createComposable(
                        it, Modifier, isFirst, offerState, isLast, pageIndex, onEventSent,
                    )
                }
            }
        }
    }
}
