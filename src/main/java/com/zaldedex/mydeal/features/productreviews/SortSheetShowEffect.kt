/*
 * A suspending helper that calls hide on the given sheet state and returns when that call
 * finishes.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun SortSheetShowEffect(sheetState: SheetState) {
    sheetState.hide()
}
