/*
 * Fills the sort and filter drawer sheet with SortAndFilterScreen, feeding it the current listing
 * state and one small callback object per user action. Each object forwards to the view model.
 * Closing also closes the drawer through the coroutine scope, and clearing all also hides the soft
 * keyboard when a controller is present.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.State

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

import kotlinx.coroutines.CoroutineScope

import androidx.compose.foundation.layout.ColumnScope

import app.productlisting.ProductListingUiState

@OptIn(ExperimentalMaterial3Api::class)
internal class ModalDrawerSheetContent(
    private val state: State<ProductListingUiState>,
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val callback: SoftwareKeyboardController?
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheet: ColumnScope) {
        // The filter content is always laid out left-to-right.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            // The callback objects are built anew on each recomposition, and all of them share the
            // same model. totalResult falls back to 0 when null, while sortFilterList, the loading
            // flag and both price values pass through as the state holds them.
            SortAndFilterScreen(
                sortFilterList = state.value.sortFilterList,
                resultCount = state.value.totalResult ?: 0,
                isLoading = state.value.isFilterLoading,
                priceFrom = state.value.fromPriceValue,
                priceTo = state.value.toPriceValue,
                onSortOptionSelected = SortOptionSelected(model),
                onCategoryRefinementSelected = CategoryIdChanged(model),
                onRefinementOptionSelected = RefinementToggled(model),
                onClearRefinement = SelectRefinement(model),
                onPriceRangeUpdated = PriceRangeChanged(model),
                onClosed = ApplyFilters(model, scope, drawerState),
                onClearAll = ResetFilters(model, callback)
            )
        }
    }
}
