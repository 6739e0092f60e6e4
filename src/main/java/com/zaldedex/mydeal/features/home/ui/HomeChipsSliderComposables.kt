/*
 * Holds ready-made composable lambdas: the home chips slider with fixed inputs, that slider inside
 * a Surface, and right and left chevron images.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import home.HomeUiEdrState
import com.zaldedex.mydeal.R

object HomeChipsSliderComposables {
    /**
     * Enabled, with a default HomeUiEdrState and empty click handlers, so taps do nothing.
     */
    val sliderLambda: @Composable () -> Unit = {
        HomeChipsSlider(isEnabled = true, edrState = HomeUiEdrState(), onEdrClick = {}, onPostCodeClick = {})
    }
    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            content = sliderLambda
        )
    }
    /**
     * A null contentDescription gives screen readers no label for the chevron, and the 4dp start
     * padding separates it from what precedes it.
     */
    val iconLambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,

            modifier = Modifier.padding(start = 4.dp)
        )
    }
    /**
     * Same padding and description as iconLambda1; only the drawable differs.
     */
    val iconLambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = null,

            modifier = Modifier.padding(start = 4.dp)
        )
    }
}
