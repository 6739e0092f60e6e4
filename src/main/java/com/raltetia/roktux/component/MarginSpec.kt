/*
 * Produces the margin animation spec for PaddingValues between conditional style states; the
 * duration is in milliseconds, and zero makes the change effectively instant.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal fun marginSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<PaddingValues> =
    { tween(durationMillis = duration) }
