/*
 * Shows a series of offers one at a time inside a navigation host. When offerState.currentOffer
 * changes, the shown offer is replaced through a fade-out, navigate, fade-in cycle. The render
 * method builds a modifier from the model and attaches a fade animation whose lambda pops the back
 * stack, navigates to the new offer's screen, reports SetCurrentOffer and restores the Show state.
 * The single destination hands its content to the layout factory and forwards its events, marking
 * ResponseOptionSelected events so that they progress.
 */
package com.raltetia.roktux.component

import ui.model.TransitionUiModel
import ui.model.ComponentModels
import ui.state.ComponentRenderer
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import offer.OfferState
import com.raltetia.roktux.utils.AnimationState
import com.raltetia.roktux.utils.fadeInOutAnimationModifier
import com.raltetia.roktux.viewmodel.layout.LayoutIntent

internal class OneByOneDistributionComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.OneByOneModel> {

    @Composable
    override fun render(
        model: ComponentModels.OneByOneModel,
        modifier: Modifier,
        isActive: Boolean,
        offerState: OfferState,
        isBlocking: Boolean,
        offerSequence: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        val navController = rememberNavController()
        // Keyed on currentOffer, but only used as startDestination, so later changes reach the
        // host through navigate rather than through this value.
        val currenScreen = remember(offerState.currentOffer) {
            LayoutVariants.MarketingScreen(offerState.currentOffer)
        }

        var animationState by remember {
            mutableStateOf<AnimationState>(AnimationState.Show)
        }

        // rememberSaveable keeps the flag across configuration changes, so the effect below fades
        // out only on real offer changes and never for the offer shown at start.
        var firstRender by rememberSaveable { mutableStateOf(true) }
        val focusRequester = remember { FocusRequester() }

        // On every offer change after the first, setting Hide starts the fade-out and focus moves
        // to the host, whose description then announces the new position.
        LaunchedEffect(offerState.currentOffer) {
            if (!firstRender) {
                animationState = AnimationState.Hide
                focusRequester.requestFocus()
            } else {
                firstRender = false
            }
        }

        // Create a base modifier from component params
        var baseModifier = modifierFactory.createModifier(
            modifierStates = model.ownModifiers,
            conditionalTransitionModifier = model.conditionalTransitionModifiers,
            breakpointIndex = offerSequence,
            isPressed = isActive,
            isDarkModeEnabled = isBlocking,
            offerState = offerState,
        )

        // The transition duration is halved for each phase, so a duration of 600 gives 300; any
        // other transition type gives 0. Popping before navigating keeps one screen on the back
        // stack.
        baseModifier = baseModifier.fadeInOutAnimationModifier(animationState, (model.transition as? TransitionUiModel.FadeInOutTransition)?.duration?.div(2) ?: 0) { //half duration
            //navigate to the next offer
            navController.popBackStack()
            navController.navigate(LayoutVariants.MarketingScreen(offerState.currentOffer))
            onEventSent(LayoutIntent.SetCurrentOffer(offerState.currentOffer))
            animationState = AnimationState.Show
        }
        // animateContentSize smooths size changes between offers, and the caller's modifier is
        // applied after the component's own.
        val combinedModifier = baseModifier.animateContentSize().then(modifier)

        NavHost(
            navController = navController,
            startDestination = currenScreen,
            modifier =
                combinedModifier
                    .semantics {
                        // Offer indices are zero-based, so currentOffer 0 with lastOfferIndex 2
                        // reads "Offer 1 of 3".
                        this.contentDescription =
                            String.format(
                                "Offer %d of %d",
                                offerState.currentOffer + 1,
                                offerState.lastOfferIndex + 1
                            )
                    }
                    .focusRequester(focusRequester)
                    .focusable(),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None }) {

            // Every navigate call to MarketingScreen lands here, and the content reads offerState
            // rather than the route argument.
            composable<LayoutVariants.MarketingScreen> {
                factory.createComposable(
                    model = ComponentModels.Placeholder(),
                    modifier = modifier,
                    isPressed = isActive,
                    offerState = offerState,
                    showAlt = isBlocking,
                    parentWidth = offerSequence,
                ) { event ->
                    if (event is LayoutIntent.ResponseOptionSelected) {
                        // shouldProgress is forced to true so that selecting a response moves on
                        // to the next offer.
                        onEventSent(event.copy(shouldProgress = true))
                    } else {
                        onEventSent(event)
                    }
                }
            }
        }

        // The Unit key makes this run once each time the component enters composition.
        LaunchedEffect(Unit) {
            onEventSent(LayoutIntent.Initialized)

        }
    }

}
