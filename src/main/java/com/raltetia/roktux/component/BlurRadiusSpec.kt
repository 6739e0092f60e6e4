/*
 * Gives blur radius transitions a tween of duration milliseconds; the lambda ignores the segment,
 * so every state change animates the same way.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal fun blurRadiusSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<Float> =
    { tween(durationMillis = duration) }
