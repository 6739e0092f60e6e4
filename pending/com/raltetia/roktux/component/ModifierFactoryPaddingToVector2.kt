package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// An all-zero vector maps back to no padding.
internal val ModifierFactoryPaddingToVector2: (AnimationVector4D) -> PaddingValues? =
    { padding: AnimationVector4D ->
        if (padding.f().dp == 0.dp && padding.g().dp == 0.dp && padding.h().dp == 0.dp && padding.i().dp == 0.dp) {
            null
        } else {
            // Vector components are used directly as dp, so a component of 8f becomes 8.dp.
            PaddingValues(padding.f().dp, padding.g().dp, padding.h().dp, padding.i().dp)
        }
    }
