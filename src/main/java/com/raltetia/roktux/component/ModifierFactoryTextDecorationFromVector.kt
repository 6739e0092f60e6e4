/*
 * Maps an animated float to a text decoration by exact value: 0 is None, 1 is Underline, and
 * anything else, 0.5 included, is LineThrough.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextDecoration

internal val ModifierFactoryTextDecorationFromVector: (AnimationVector1D) -> TextDecoration =
    { vector ->
        when (vector.value) {
            0f -> TextDecoration.None
            1f -> TextDecoration.Underline
            else -> TextDecoration.LineThrough
        }
    }
