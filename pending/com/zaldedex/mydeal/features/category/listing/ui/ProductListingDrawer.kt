/*
 * Lays out the category product listing as a full-screen modal navigation drawer.
 * ProductListingDrawer is a composable function object: its constructor takes every callback,
 * state holder and setting at once, and invoke renders them. The drawer sheet gets the sheet
 * width, keyboard controller and shared listing state, while the main content gets the paging,
 * grid, search, filter and click callbacks. uiState, model, scope and drawerState go to both, so
 * the sheet and the listing read and act on the same view model and state.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import app.productlisting.ProductListingUiAction
import app.productlisting.ProductListingUiState
import kotlin.jvm.functions.Function3
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import refinement.Refinements
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

/**
 * Wraps the listing in a modal drawer. The same drawerState goes to the sheet, the drawer and the
 * main content, so all three share one open or closed state.
 */
internal class ProductListingDrawer(
    private val drawerState: DrawerState,
    private val sheetWidth: Float,
    private val uiState: State<ProductListingUiState>,
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val sheetHost: SoftwareKeyboardController,
    private val onRetry: () -> Unit,
    private val pageSize: Int,
    private val onLoadMore: () -> Unit,
    private val columnCount: Int,
    private val refinements: Refinements,
    private val onQueryChange: (String) -> Unit,
    private val isLoadingMore: State<Boolean>,
    private val onClearFilters: () -> Unit,
    private val gridState: LazyGridState,
    private val onCategoryClick: (MoECard.Destination) -> Unit,
    private val onSearchSubmit: () -> Unit,
    private val onSearchClear: () -> Unit,
    private val onSaleClick: (SaleEventInfoVO) -> Unit,
    private val onNavLink: (NavLink) -> Unit,
    private val onDealClick: Function3<ProductItemVO, Boolean, Int, Unit>,
    private val onDealSelect: (ProductItemVO, Int) -> Unit,
    private val events: State<ProductListingUiAction>
) : @Composable () -> Unit {
    /**
     * Each call builds new sheet and content objects from the stored fields. Plain values such as
     * sheetWidth, pageSize and columnCount are fixed when this object is built, so only the State
     * fields can carry later changes into the drawer.
     */
    @Composable
    override fun invoke() {
        // With gestures enabled, a swipe can open or close the drawer as well as code acting on
        // drawerState.
        ModalNavigationDrawer(
            drawerContent = ProductListingDrawerSheet(drawerState, sheetWidth, uiState, model, scope, sheetHost),
            modifier = Modifier.fillMaxSize(),
            drawerState = drawerState,
            gesturesEnabled = true,
            content = ProductListingMainContent(onRetry, pageSize, onLoadMore, columnCount, refinements, uiState, onQueryChange, isLoadingMore, onClearFilters, gridState, onCategoryClick, onSearchSubmit, onSearchClear, onSaleClick, onNavLink, onDealClick, onDealSelect, model, scope, drawerState, events)
        )
    }
}
