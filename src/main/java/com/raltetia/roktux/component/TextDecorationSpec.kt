/*
 * Supplies the spec for TextDecoration changes between conditional style states; it is a tween of
 * duration milliseconds whose segment receiver is never read.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import com.raltetia.modelmapper.uimodel.ConditionalStyleState

internal fun textDecorationSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<TextDecoration> =
    { tween(durationMillis = duration) }
