package com.zaldedex.mydeal.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by RecentlyViewedSlider.
 */
object ComposableSingletonsRecentlyViewedSliderKt {
    /**
     * Empty body; renders nothing.
     */
    val recentlyViewedLambda: @Composable () -> Unit =
        {}
}
