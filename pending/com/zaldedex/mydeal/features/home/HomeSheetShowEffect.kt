package com.zaldedex.mydeal.features.home

import androidx.compose.material3.SheetState

/**
 * Declared suspend, so callers must invoke it from a coroutine.
 */
private suspend fun showHomeSheet(sheetState: SheetState) {
    sheetState.j()
}
