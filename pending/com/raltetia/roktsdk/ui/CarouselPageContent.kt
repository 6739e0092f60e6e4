/*
 * Renders one carousel page from featureOne and decides what happens when that entry reports it
 * can unload. The boolean passed to onCanUnload chooses an Unauthenticated event. Otherwise the
 * page either asks the host to navigate next or bumps the shared currentOffer, which
 * syncPagerWithOffer then turns into a pager scroll.
 */
package com.raltetia.roktsdk.ui

import model.CarouselUiModel
import model.ComponentState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.raltetia.api.MarketingEntry
import com.raltetia.core.ui.UiEvent

internal class CarouselPageContent(
    private val featureOne: MarketingEntry,
    private val onEventSent: (UiEvent) -> Unit,
    private val componentState: ComponentState,
    private val breakpointIndex: Int,
    private val uiModel: CarouselUiModel,
    private val currentOffer: MutableState<Int>
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(page: Int) {
        featureOne.renderEntryAt(
            page = page,
            onCanUnload = {
                when {
                    it -> onEventSent(UiEvent.Unauthenticated)
                    // Example: page 2 unloading while componentState.currentPage is 3 and forward
                    // navigation is allowed sends NavigateNext instead of touching currentOffer.
                    componentState.currentPage == page + 1 && shouldAllowNavigateToNext(breakpointIndex, uiModel.breakpoints) ->
                        onEventSent(
                            UiEvent.NavigateNext
                        )

                    else -> {
                        // Points the shared offer at the following page, so a page 2 unload sets
                        // it to 3.
                        currentOffer.value = page + 1
                    }
                }
            },
            onEventSent = { event ->
                onEventSent(event)
            }
        )

        // Keyed on Unit, so this runs once when the page enters composition, not on later
        // recompositions.
        LaunchedEffect(Unit) {
            onEventSent(UiEvent.Error)
        }
    }
}
