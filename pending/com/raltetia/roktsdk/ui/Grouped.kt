/*
 * Shows a group of marketing offers inside a NavHost and steps through them in chunks of
 * offersPerStep, taken from the current breakpoint. A LaunchedEffect watches
 * componentState.offerIndex and compares it with the locally remembered currentOfferShown.
 * Depending on the case, it either aligns the index without navigating, starts a fade-out, or
 * navigates straight to the aligned offer route. When both enter and exit use FadeInOutWithTween,
 * navigation waits until the alpha reaches 0, and the state then flips back to Show so the new
 * offer fades in. The MarketingEntry feature supplies routes and destinations, and its events are
 * forwarded through onEventSent.
 */
package com.raltetia.roktsdk.ui

import model.ComponentState
import com.raltetia.roktsdk.ui.Grouped
import model.valueForBreakpoint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.compose.NavHost
import com.raltetia.api.MarketingEntry
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.AnimationType
import com.raltetia.roktsdk.di.LocalSdkProvider

@Composable
internal fun Grouped(
    uiModel: Grouped,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val sdkProvider = LocalSdkProvider.current
    val features = sdkProvider.features
    // Composition fails with an error if the feature map holds no MarketingEntry, because the
    // routes and destinations come only from it.
    val entry = (features[MarketingEntry::class.java] as? MarketingEntry) ?: error(
        "Unable to find '${MarketingEntry::class.java}' feature."
    )

    // Clamp the breakpoint index to the available breakpoint styles
    val clampedIndex = when {
        // With 3 breakpoints, index 1 stays 1 and index 5 becomes 2; with null or empty
        // breakpoints the second branch is skipped and the result is 0.
        breakpointIndex <= (uiModel.breakpoints?.size ?: 0) - 1 -> breakpointIndex
        !uiModel.breakpoints.isNullOrEmpty() -> (uiModel.breakpoints?.size ?: 0) - 1
        else -> 0
    }
    // Holds the step-aligned start index of the group on screen; remember keeps it across
    // recompositions.
    val currentOfferShown = remember { mutableStateOf(0) }
    var animationState by remember { mutableStateOf(AnimationState.Show) }

    fun isLastOffer(): Boolean {
        val offersPerStep = valueForBreakpoint(breakpointIndex, uiModel.offersPerStep)
        // With 4 shown, 2 per step and 6 offers, 4 + 2 >= 6, so this is the last group.
        return currentOfferShown.value + offersPerStep >= componentState.offerCount
    }

    fun onNextOffer(navigate: Boolean = true) {
        val offersPerStep = valueForBreakpoint(breakpointIndex, uiModel.offersPerStep)
        // Rounds down to the start of the step: offerIndex 5 with 2 per step gives 4.
        val alignedIndex = componentState.offerIndex - componentState.offerIndex % offersPerStep
        sdkState.onOfferChanged(alignedIndex)
        // Callers pass navigate = false when only the state, the event and currentOfferShown must
        // follow the index.
        if (navigate) sdkState.navController.navigate(entry.routeForOffer(alignedIndex))
        onEventSent(UiEvent.OfferChanged(alignedIndex, offersPerStep))
        currentOfferShown.value = alignedIndex
    }

    fun onOfferChanged() {
        // The first two branches only realign; a fade is started only when both animation types
        // are FadeInOutWithTween, otherwise the route changes at once.
        if (componentState.offerIndex > currentOfferShown.value && isLastOffer()) {
            // Align to the step without navigating
            onNextOffer(navigate = false)
        } else if (componentState.offerIndex < currentOfferShown.value && currentOfferShown.value == 0) {
            // Align to the step without navigating
            onNextOffer(navigate = false)
        } else if (uiModel.animation.enter == AnimationType.FadeInOutWithTween &&
            uiModel.animation.exit == AnimationType.FadeInOutWithTween) {
            // Fade out; the next offer is shown once the animation finishes
            animationState = AnimationState.Hide
        } else {
            onNextOffer()
        }
    }

    // Keyed on offerIndex so the effect reruns only when that index changes; an index equal to the
    // one shown does nothing.
    LaunchedEffect(componentState.offerIndex) {
        if (componentState.offerIndex != currentOfferShown.value) {
            onOfferChanged()
        }
    }

    val transitionAnimationModifier = when {
        uiModel.animation.enter == AnimationType.FadeInOutWithTween &&
            uiModel.animation.exit == AnimationType.FadeInOutWithTween -> {
            // Alpha runs between 1 (Show) and 0 (Hide) over the model's duration.
            val hideAlpha by animateFloatAsState(
                targetValue = when (animationState) {
                    AnimationState.Hide -> 0f
                    AnimationState.Show -> 1f
                },
                animationSpec = tween(
                    durationMillis = uiModel.animation.duration,
                    easing = FastOutSlowInEasing,
                ),
                label = "",
                finishedListener = {
                    if (animationState == AnimationState.Hide) {
                        onNextOffer()
                        animationState = AnimationState.Show
                    }
                }
            )
            Modifier.then(Modifier.graphicsLayer(alpha = hideAlpha))
        }
        else -> Modifier
    }

    // The breakpoint's style modifier follows the caller's; a missing breakpoint adds nothing.
    val combinedModifier = modifier.then(
        uiModel.breakpoints?.getOrNull(clampedIndex)?.value?.modifier ?: Modifier
    )

    Box(
        modifier = combinedModifier,
        contentAlignment = uiModel.alignments[clampedIndex].value
    ) {
        // Uses the same navController that onNextOffer navigates, so route changes appear inside
        // this host.
        NavHost(
            navController = sdkState.navController,
            startDestination = entry.route,
            builder = {
                entry.addComposable(
                    builder = this@NavHost,
                    navController = sdkState.navController,
                    features = features,
                    dimensionIndex = valueForBreakpoint(breakpointIndex, uiModel.offersPerStep),
                    onDismiss = { fullscreen ->
                        if (fullscreen) onEventSent(UiEvent.Unauthenticated)
                    },
                    onEvent = { event ->
                        if (event is UiEvent.ItemEvent) {
                            onEventSent(
                                event.copy(
                                    secondInStep = valueForBreakpoint(
                                        breakpointIndex,
                                        uiModel.offersPerStep
                                    ) == 1
                                )
                            )
                        } else {
                            onEventSent(event)
                        }
                    }
                )
            },
            modifier = transitionAnimationModifier
        )
    }

    LaunchedEffect(key1 = Unit) {
        onEventSent(UiEvent.Error)
    }
}
