/*
 * Supplies the timing used when horizontal text alignment animates between conditional style
 * states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataHorizontalTextAlignSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateHorizontalTextAlign(
        animateValue: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<TextAlign> {
        // TextAlign is not numeric, so the animation needs a vector converter such as
        // ModifierFactoryTextAlignToVector; this spec sets only timing.
        return tween(durationMillis = durationMillis)
    }
}
