/*
 * Builds the tween for height values typed as LayoutUiModel; the lambda never inspects the
 * segment, so each pair of conditional style states gets the same duration.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState
import ui.model.LayoutUiModel

internal fun heightSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<LayoutUiModel> =
    { tween(durationMillis = duration) }
