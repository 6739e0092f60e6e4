package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection

// The vector holds start, top, end and bottom in the order PaddingFromVector reads them back; a
// missing padding becomes 0.
internal val ModifierFactoryPaddingToVector: (PaddingValues?) -> AnimationVector4D =
    { padding: PaddingValues? ->
        AnimationVector4D(
            padding?.calculateStartPadding(LayoutDirection.Ltr)?.value ?: 0f,
            padding?.calculateTopPadding()?.value ?: 0f,
            padding?.calculateEndPadding(LayoutDirection.Ltr)?.value ?: 0f,
            padding?.calculateBottomPadding()?.value ?: 0f,
        )
    }
