package com.zaldedex.mydeal.ui.components

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by MyDealSlider.
 */
object ComposableSingletonsMyDealSliderKt {
    /**
     * Empty body; renders nothing.
     */
    val sliderLambda: @Composable () -> Unit = {}
}
