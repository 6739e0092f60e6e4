/*
 * Renders a horizontally paged carousel of offers whose page count follows the offer state's last
 * offer index, and reports swipes, viewable-item counts and initialization through the event
 * callback. A change to the current offer in the offer state animates the pager to that page while
 * user scrolling is locked, sends SetCurrentOffer, and then moves focus back to the carousel. Each
 * page is built by the layout factory from a copy of the offer state pointed at that page. Intents
 * from a page are forwarded, and response selections are marked to progress when only one item is
 * viewable.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import offer.OfferState
import ui.model.ComponentModels
import ui.state.ComponentRenderer
import ui.state.countViewableItems
import ui.state.pageLabel
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds only the factory that builds each page and the modifier factory that builds the pager's
 * modifiers and container properties.
 */
internal class CarouselDistributionComponent(
    private val factory: LayoutUiModelFactory,
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.CarouselModel> {

    @Composable
    override  fun render (
        model: ComponentModels.CarouselModel,
        modifier: Modifier,
        isEnabled: Boolean,
        offerState: OfferState,
        isFocusable: Boolean,
        pageIndex: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // The page count is lastOfferIndex + 1, so a last index of 2 gives pages 0, 1 and 2. It is
        // passed as a lambda so the count is read from the current offer state.
        val pagerState = rememberPagerState(
            pageCount = { offerState.lastOfferIndex + 1 },
        )
        // False only while the effect below scrolls to the current offer, so user swipes cannot
        // interrupt that animation.
        var userScrollEnabled by remember { mutableStateOf(true) }

        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        val scope = rememberCoroutineScope()
        // Holds the pixel width reported by onSizeChanged and is 0 until the first measurement.
        var carouselWidthDp by remember { mutableIntStateOf(0) }
        // This count keys the effect below and also sets the page size, the peek-through padding,
        // the snap distance and the single-item progress rule.
        val viewableItems = countViewableItems(
            pageIndex = pageIndex,
            viewableItemsList = model.viewableItems,
            currentPage = offerState.lastOfferIndex,
        )
        // ViewableItemsChanged is sent when the carousel enters the composition and whenever the
        // count changes.
        LaunchedEffect(viewableItems) {
            onEventSent(
                LayoutIntent.ViewableItemsChanged(
                    viewableItems = viewableItems,
                ),
            )
        }

        // isEnabled is passed as the pressed state.
        val containerProperties = modifierFactory
            .createContainerUiProperties(
                containerStates = model.containerProperties,
                breakpointIndex = pageIndex,
                isPressed = isEnabled,
            )

        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current page at start and again whenever it changes, so the
            // initial page and pages reached by the programmatic scroll are reported as swipes
            // too.
            snapshotFlow { pagerState.currentPage }
                .collect { page ->
                    onEventSent(LayoutIntent.LayoutVariantSwiped(page))
                }
        }

        LaunchedEffect(offerState.currentOffer) {
            // The work runs in the remembered scope rather than the effect's own, so a new
            // currentOffer key does not cancel a scroll that is already running.
            scope.launch {
                // If the pager already shows this offer, nothing is sent and focus is left as it
                // is.
                if (pagerState.currentPage == offerState.currentOffer) return@launch
                userScrollEnabled = false
                // This call suspends until the animation finishes, so SetCurrentOffer is sent only
                // after the pager reaches the page.
                pagerState.animateScrollToPage(offerState.currentOffer)
                onEventSent(
                    LayoutIntent.SetCurrentOffer(
                        currentOffer = offerState.currentOffer,
                    ),
                )
                userScrollEnabled = true
                // Focus is cleared first and requested back on the carousel shortly after.
                focusManager.clearFocus(force = true)
                // Focus is requested about 10 ms after the forced clear, not in the same step.
                delay(10)
                focusRequester.requestFocus()
            }
        }

        Box(
            modifier = Modifier
                .semantics { contentDescription = offerState.pageLabel() }
                .focusRequester(focusRequester)
                .focusable(),
            contentAlignment = Alignment.Center,
        ) {
            // The model's own modifiers come first, then the caller's modifier, and then the size
            // listener.
            HorizontalPager(
                state = pagerState,
                modifier = modifierFactory
                    .create(
                        ownModifiers = model.ownModifiers,
                        conditionalTransitionModifiers = model.conditionalTransitionModifiers,
                        pageIndex = pageIndex,
                        isEnabled = isEnabled,
                        isFocusable = isFocusable,
                        offerState = offerState,
                    )
                    .then(modifier)
                    // The measured width feeds the peek-through padding.
                    .onSizeChanged { carouselWidthDp = it.width },
                verticalAlignment = BiasAlignment.Vertical(containerProperties.alignmentBias),
                pageSize = createPageSpacing(viewableItems),
                contentPadding =
                    getPeekThroughPadding(
                        index = pageIndex,
                        count = carouselWidthDp,
                        items = model.sizes,
                        peek = viewableItems,
                    ),
                pageSpacing = containerProperties.gap ?: 0.dp,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(viewableItems),
                ),
                userScrollEnabled = userScrollEnabled,
            ) { page ->
                factory.createComposable(
                    model = ComponentModels.Placeholder(),
                    modifier = Modifier,
                    isPressed = isEnabled,
                    offerState = offerState.copy(
                        currentOffer = page,
                        viewableItems = viewableItems,
                    ),
                    showAlt = isFocusable,
                    parentWidth = pageIndex,
                    onEventSent = { intent ->
                        scope.launch {
                            // Page intents are forwarded from a coroutine in the remembered scope,
                            // not directly from the page's callback.
                            when (intent) {
                                is LayoutIntent.ResponseOptionSelected -> {
                                    // With exactly one viewable item, a selection is sent with
                                    // shouldProgress set to true. With more viewable items, it is
                                    // forwarded unchanged.
                                    if (viewableItems == 1) {
                                        onEventSent(intent.copy(shouldProgress = true))
                                    } else {
                                        onEventSent(intent)
                                    }
                                }
                                else -> {
                                    onEventSent(intent)
                                }
                            }
                        }
                    },
                )
            }

            // Sent once when the carousel enters the composition.
            LaunchedEffect(Unit) {
                // Unit is the key, so this effect does not re-run when the carousel recomposes.
                onEventSent(LayoutIntent.Initialized)

            }
        }
    }
}
