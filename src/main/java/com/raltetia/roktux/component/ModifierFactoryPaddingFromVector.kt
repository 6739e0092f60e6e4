/*
 * Turns an animated four-component vector back into padding, reading v1 to v4 as start, top, end
 * and bottom in dp, the order ModifierFactoryPaddingToVector writes them.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// An all-zero vector maps back to no padding.
internal val ModifierFactoryPaddingFromVector: (AnimationVector4D) -> PaddingValues? =
    { padding: AnimationVector4D ->
        if (padding.v1.dp == 0.dp && padding.v2.dp == 0.dp && padding.v3.dp == 0.dp && padding.v4.dp == 0.dp) {
            null
        } else {
            PaddingValues(padding.v1.dp, padding.v2.dp, padding.v3.dp, padding.v4.dp)
        }
    }
