/*
 * Supplies the timing used when a text's baseline shift animates between conditional style states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.BaselineShift
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataBaselineTextAlignSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateBaselineTextAlign(
        animateValue: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<BaselineShift> {
        // Tween's default easing and zero delay apply; with durationMillis 200 the shift settles
        // after 200 ms.
        return tween(durationMillis = durationMillis)
    }
}
