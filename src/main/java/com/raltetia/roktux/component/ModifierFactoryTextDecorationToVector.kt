package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextDecoration

/**
 * Any decoration not matched here maps to -1, which converts back to TextDecoration.LineThrough.
 */
internal val ModifierFactoryTextDecorationToVector: (TextDecoration) -> AnimationVector1D =
    { decoration: TextDecoration ->
        when (decoration) {
            TextDecoration.None -> AnimationVector1D(0f)
            TextDecoration.Underline -> AnimationVector(1f)
            else -> AnimationVector(-1f)
        }
    }
