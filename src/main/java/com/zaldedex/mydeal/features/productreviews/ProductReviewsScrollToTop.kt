/*
 * Suspends while animating the list to its first item, so it must run inside a coroutine.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(state: LazyListState) {
    state.animateScrollToItem(0)
}
