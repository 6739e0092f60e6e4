package com.zaldedex.mydeal.features.category.listing.ui

import state.AddressDefaultsState

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.P0_2

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

import coroutines.CoroutineScope

import app.productlisting.ProductListingUiState

/**
 * Binds the listing state and view model to the sort-and-filter screen, with one handler object
 * per screen event.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ProductListingContent(
    private val state: AddressDefaultsState<ProductListingUiState>,
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val callback: P0_2?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A missing total is shown as zero. Handlers are built anew on each recomposition; none is
        // remembered.
        SortAndFilterScreen(
            sortFilterList = getDataState(state).sortFilterList,
            totalResult = getDataState(state).totalResult ?: 0,
            isTotalRounded = getDataState(state).isTotalRounded,
            isFilterLoading = getDataState(state).isFilterLoading,
            fromPriceValue = getDataState(state).fromPriceValue,
            toPriceValue = getDataState(state).toPriceValue,
            sortOptionSelected = SortOptionSelected(model),
            categoryIdChanged = CategoryIdChanged(model),
            refinementToggled = RefinementToggled(model),
            selectRefinement = SelectRefinement(model),
            priceRangeChanged = PriceRangeChanged(model),
            applyFilters = ApplyFilters(model, scope, drawerState),
            resetFilters = ResetFilters(model, callback)
        )
    }
}
