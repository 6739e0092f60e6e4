/*
 * Returns the tween used when a maximum height in Dp changes between conditional style states,
 * built as a composable lambda with the transition segment as receiver.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal fun maxHeightSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<Dp> =
    { tween(durationMillis = duration) }
