/*
 * Maps an animated float back to a text alignment: 2 gives Center, 3 gives End, and anything else
 * gives Start.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextAlign

internal val ModifierFactoryTextAlignFromVector: (AnimationVector1D) -> TextAlign =
    { align ->
        when (align.value) {
            1.0f -> TextAlign.Start
            2.0f -> TextAlign.Center
            3.0f -> TextAlign.End
            else -> TextAlign.Start
        }
    }
