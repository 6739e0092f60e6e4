/*
 * Scrolls the grid to item 0 at offset 0 when the action's goToTop flag is set, then calls
 * resetGoToTop on the view model. Otherwise it does nothing.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import app.productlisting.ProductListingUiAction
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

internal suspend fun resetGoToTopEffect(
    state: LazyGridState,
    model: CategoryListingViewModel,
    uiState: State<ProductListingUiAction>
) {
    if (uiState.value.goToTop) {
        state.scrollToItem(0, 0)
        model.resetGoToTop()
    }
}
