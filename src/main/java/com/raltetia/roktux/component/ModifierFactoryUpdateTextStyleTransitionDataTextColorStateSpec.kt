/*
 * Supplies the timing used when text color animates between conditional style states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataTextColorStateSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateTextColor(
        animateColor: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<Color> {
        // The tween only sets duration and default easing; color channels are interpolated by
        // whatever Color converter the caller's animation uses.
        return tween(durationMillis = durationMillis)
    }
}
