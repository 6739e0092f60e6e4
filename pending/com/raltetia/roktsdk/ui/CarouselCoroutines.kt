/*
 * Keeps a pager and a shared current-offer state in step in both directions. observeCurrentPage is
 * a long-running collector that copies each new pager page into currentOffer and reports it.
 * syncPagerWithOffer goes the other way and scrolls the pager when currentOffer has moved
 * elsewhere, for example after a page advances it.
 */
package com.raltetia.roktsdk.ui

import model.BreakpointUtils
import model.CarouselUiModel
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import com.raltetia.core.ui.UiEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun observeCurrentPage(
    pagerState: PagerState,
    currentOffer: MutableState<Int>,
    onEventSent: (UiEvent) -> Unit,
    breakpointIndex: Int,
    uiModel: CarouselUiModel
) {
    // snapshotFlow emits only when currentPage actually changes, so each page switch yields one
    // PageChanged event; this call suspends until its coroutine is cancelled.
    snapshotFlow {
        pagerState.currentPage
    }.collect { newPage ->
        currentOffer.value = newPage
        onEventSent(
            UiEvent.PageChanged(
                newPage,
                BreakpointUtils.resolve(breakpointIndex, uiModel.breakpoints)
            )
        )
    }
}

internal fun syncPagerWithOffer(
    currentOffer: MutableState<Int>,
    pagerState: PagerState,
    breakpointIndex: Int,
    uiModel: CarouselUiModel,
    sdkState: RoktSdkState,
    focusRequester: FocusRequester
) {
    // Offer 0 is never scrolled to here, and nothing happens when the pager already shows the
    // offer or the breakpoint forbids forward navigation.
    if (currentOffer.value > 0 &&
        currentOffer.value != pagerState.currentPage &&
        shouldAllowNavigateToNext(breakpointIndex, uiModel.breakpoints)
    ) {
        // A coroutine is needed because this function does not suspend; focus moves only after the
        // scroll animation completes.
        sdkState.coroutineScope.launch {
            pagerState.animateScrollToPage(currentOffer.value)
            focusRequester.requestFocus()
        }
    }
}
