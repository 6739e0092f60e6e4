/*
 * Supplies the timing for the line limit, an Int, animating between conditional style states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataLineLimitSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateLineLimit(
        animateInt: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<Int> {
        // Being an Int, the limit steps through whole numbers, so going from 2 to 5 lines passes 3
        // and 4.
        return tween(durationMillis = durationMillis)
    }
}
