package com.zaldedex.mydeal.features.productreviews

import androidx.compose.material3.SheetState

/**
 * Suspends until the sort sheet finishes hiding.
 */
private suspend fun SortSheetShowEffect(sheetState: SheetState) {
    sheetState.hide()
}
