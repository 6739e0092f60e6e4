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

import layout.ModalDrawerSheetScope

import app.productlisting.ProductListingUiState

/**
 * Binds the listing state and view model to the sort-and-filter screen, with one handler object
 * per screen event.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ModalDrawerSheetContent(
    private val state: State<ProductListingUiState>,
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val callback: SoftwareKeyboardController?
) : @Composable ModalDrawerSheetScope.() -> Unit {
    /**
     * The content is built and invoked inside the provider, so the whole filter screen inherits
     * the forced direction.
     */
    @Composable
    override fun invoke(sheet: ModalDrawerSheetScope) {
        // The filter content is always laid out left-to-right.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr
        ) {
            // A missing total is shown as zero. Handlers are built anew on each recomposition; none is
            // remembered.
            SortAndFilterScreen(
                sortFilterList = state.value.sortFilterList,
                totalResult = state.value.totalResult ?: 0,
                isTotalRounded = state.value.isTotalRounded,
                isFilterLoading = state.value.isFilterLoading,
                fromPriceValue = state.value.fromPriceValue,
                toPriceValue = state.value.toPriceValue,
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
}
