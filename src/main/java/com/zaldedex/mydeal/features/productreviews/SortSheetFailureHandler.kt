/*
 * A completion callback that hides the sort sheet by setting its visibility flag to false. It
 * ignores the cause it receives.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.runtime.MutableState

private class SortSheetFailureHandler(
    private val sortSheetVisible: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        updateSortSheetVisible(
            sortSheetVisible,
            false,
        )
    }
}
