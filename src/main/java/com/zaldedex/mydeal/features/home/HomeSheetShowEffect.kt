/*
 * Opens the given Material 3 sheet; because SheetState.show() suspends, this must be called from a
 * coroutine.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun showHomeSheet(sheetState: SheetState) {
    sheetState.show()
}
