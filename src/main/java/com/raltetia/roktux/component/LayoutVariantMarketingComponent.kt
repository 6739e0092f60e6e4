/*
 * Renders a layout placeholder by resolving a view model for the current offer and handing the
 * drawing to a UI-model factory. A MarketingOfferComponent is built from the enclosing layout
 * component, the offer index and that offer's custom-state map, and it supplies the view model
 * factory. Only a successful load draws anything: a Column wraps the factory content, which
 * receives a copy of the offer state carrying the loaded text and custom state. Content events and
 * visibility reports go to the view model, and its effects are sent back to the layout through
 * onEventSent.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raltetia.roktux.di.layout.LocalLayoutComponent
import com.raltetia.roktux.utils.componentVisibilityChange
import com.raltetia.roktux.viewmodel.base.LoadResult
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import com.raltetia.roktux.viewmodel.variants.MarketingEffect
import com.raltetia.roktux.viewmodel.variants.MarketingViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import rokt.marketing.MarketingOfferComponent
import ui.state.ComponentRenderer
import ui.model.ComponentModels
import offer.OfferState

/**
 * Accept events from provided component, process and update state and UI
 * Dispatch side effect to the layout.
 */
internal class LayoutVariantMarketingComponent(
    private val factory: LayoutUiModelFactory,
): ComponentRenderer<ComponentModels.Placeholder> {
    @Composable
    override fun render(
        model: ComponentModels.Placeholder,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        isEnabled: Boolean,
        position: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // Obtain the layout component provided by the enclosing layout
        val marketingComponent = LocalLayoutComponent.current
        val offer = offerState
        // Custom states are keyed by the offer index as a string, so offer 2 reads the entry for
        // "2". A missing entry gives an empty map, so an offer with no stored state still renders.
        val fontFamilyMap = offer.offerCustomStates[offer.currentOffer.toString()] ?: emptyMap()

        // Rebuilt whenever the layout component, offer index or fontFamilyMap changes.
        val marketingOfferComponent: MarketingOfferComponent = remember(marketingComponent, offer.currentOffer, fontFamilyMap) {
            MarketingOfferComponent(marketingComponent, offer.currentOffer, fontFamilyMap)
        }

        val viewModel: MarketingViewModel = marketingOfferComponent.get(MarketingViewModel.Factory::class.java)
            .let {
                // Keying by the offer index gives each offer its own instance within the current
                // ViewModelStoreOwner. Moving from offer 0 to 1 creates a second view model, and
                // going back to 0 reuses the first while the owner is alive.
                viewModel(key = offer.currentOffer.toString(), factory = it)
            }

        // --- Collect the current state ---
        val loadResult by viewModel.viewState.collectAsStateWithLifecycle()

        // Binding the delegated state to a local lets the Success branch smart-cast and read
        // value.
        when(val loadState = loadResult) {
            LoadResult.Loading, is LoadResult.Failure -> {
                // Nothing is rendered while loading or after a failure
            }
            is LoadResult.Success -> {
                Column(
                    modifier = modifier.semantics { isTraversalGroup = true },
                ) {
                    // Visibility tracking goes on a fresh Modifier for the inner content, while
                    // the caller's modifier stays on the Column. Visibility changes become
                    // OfferVisibilityChanged intents for the view model, not for the layout.
                    val modifierWithVisibilityChange = Modifier.componentVisibilityChange(
                        resId = viewModel.currentOffer,
                        callback = { offerIndex, isVisible ->

                            val event = LayoutIntent.OfferVisibilityChanged(offerIndex, isVisible)
                            viewModel.setEvent(event)
                        }
                    )

                    // The isSelected flag reaches the factory as isPressed.
                    factory.createComposable(
                        model = loadState.value.contentPerZone,
                        modifier = modifierWithVisibilityChange,
                        isPressed = isSelected,
                        offerState = offerState
                            .copy(
                                // Use the title and description of the loaded offer
                                creativeCopy = loadState.value.textCreative,
                                customState = loadState.value.customState,
                            ),
                        showAlt = isEnabled,
                        parentWidth = position,

                        onEventSent = { event ->
                            viewModel.setEvent(event)
                        }
                    )
                }
            }
        }

        // Collection restarts only when the effect flow instance changes, and it is cancelled when
        // render leaves composition.
        LaunchedEffect(viewModel.effect) {
            viewModel.effect
                .onEach { effect ->
                    when (effect) {
                        is MarketingEffect.SetSignalViewed -> {
                            // The viewed signal carries the offer id from the effect.
                            onEventSent(LayoutIntent.SignalViewed(effect.offerId))
                        }
                        is MarketingEffect.PropagateEvent -> {
                            // Events that the view model passes on go up to the layout unchanged.
                            onEventSent(effect.event)
                        }
                    }
                }
                .collect()
        }
    }
}
