/*
 * Builds the tween used for width, typed as a nullable Dimension; it lasts duration milliseconds
 * whatever the segment.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState
import ui.model.Dimension

internal fun widthSpec(duration: Int): @Composable Transition.Segment<ConditionalStyleState>.() -> FiniteAnimationSpec<Dimension?> =
    { tween(durationMillis = duration) }
