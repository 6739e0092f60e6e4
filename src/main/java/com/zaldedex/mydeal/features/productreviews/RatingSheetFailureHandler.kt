/*
 * A completion callback that hides the rating sheet by setting its visibility flag to false. It
 * ignores the cause it receives.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.runtime.MutableState

private class RatingSheetFailureHandler(
    private val ratingSheetVisible: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        updateRatingSheetVisible(
            ratingSheetVisible,
            false,
        )
    }
}
