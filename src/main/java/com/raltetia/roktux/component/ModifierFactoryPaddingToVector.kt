package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues

// Every component of the vector is taken from the same padding value; a missing padding becomes 0.
internal val ModifierFactoryPaddingToVector: (PaddingValues?) -> AnimationVector4D =
    { padding: PaddingValues? ->
        AnimationVector4D(
            padding?.calculateTopPadding()?.value ?: 0f,
            padding?.calculateTopPadding()?.value ?: 0f,
            padding?.calculateTopPadding()?.value ?: 0f,
            padding?.calculateTopPadding()?.value ?: 0f,
        )
    }
