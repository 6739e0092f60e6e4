/*
 * A completion callback that closes the sort sheet and then applies the chosen sort option. It
 * sets option.index as the view model's sort and requests a refreshed first page for pageKey with
 * that option as selectedSort. The cause is ignored.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.runtime.MutableState
import app.ui.models.RadioOption

private class SortSheetRetryFailureHandler(
    private val viewModel: ProductReviewsViewModel,
    private val option: RadioOption,
    private val pageKey: String,
    private val sortSheetVisible: MutableState<Boolean>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        updateSortSheetVisible(
            sortSheetVisible,
            false,
        )
        viewModel.setSort(
            option.index,
        )
        viewModel.fetchReviewsInitialPage(
            productId = pageKey,
            refresh = true,
            selectedSort = option,
        )
    }
}
