package com.zaldedex.mydeal.features.productreviews

import androidx.compose.material3.SheetState

/**
 * Suspends until the rating sheet finishes hiding.
 */
private suspend fun RatingSheetShowEffect(sheetState: SheetState) {
    sheetState.hide()
}
