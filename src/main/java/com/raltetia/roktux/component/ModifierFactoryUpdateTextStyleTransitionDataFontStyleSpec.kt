/*
 * Supplies the timing used when font style changes between conditional style states.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal class ModifierFactoryUpdateTextStyleTransitionDataFontStyleSpec(
    private val durationMillis: Int,
) {
    @Composable
    fun animateFontStyle(
        animateValue: Transition.Segment<ConditionalStyleState>,
    ): FiniteAnimationSpec<FontStyle> {
        // FontStyle is not numeric, so the animation using this tween needs its own vector
        // converter; the spec sets only timing.
        return tween(durationMillis = durationMillis)
    }
}
