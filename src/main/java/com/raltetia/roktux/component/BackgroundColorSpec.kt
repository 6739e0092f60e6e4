/*
 * Builds the animation spec for background color changes between conditional style states: a tween
 * lasting duration milliseconds, with default easing and no delay.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal fun backgroundColorSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<Color> =
    { tween(durationMillis = duration) }
