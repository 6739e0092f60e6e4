package com.zaldedex.mydeal.features.productreviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import productreviews.ProductReviewsUiState

/** The reviews screen's state reads and sheet flag writes, shared by its list items and handlers. */
internal fun readReviewState(uiState: State<ProductReviewsUiState>): ProductReviewsUiState = uiState.value

internal fun readFlagState(flagState: State<Boolean>): Boolean = flagState.value

internal fun updateRatingSheetVisible(ratingSheetVisible: MutableState<Boolean>, visible: Boolean) {
    ratingSheetVisible.value = visible
}

internal fun updateSortSheetVisible(sortSheetVisible: MutableState<Boolean>, visible: Boolean) {
    sortSheetVisible.value = visible
}
