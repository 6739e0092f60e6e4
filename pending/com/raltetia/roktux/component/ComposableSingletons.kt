/*
 * Holds a mutable composable lambda for bottom-sheet preview content, empty by default.
 */
package com.raltetia.roktux.component

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    object BottomSheetComponentKt {
        var previewContent: @Composable () -> Unit = { }
    }
}
