/*
 * Produces the PaddingValues tween for padding transitions, with the same shape as marginSpec;
 * duration is in milliseconds and the spec starts with no delay.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal fun paddingSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<PaddingValues> =
    { tween(durationMillis = duration) }
