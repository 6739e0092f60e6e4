/*
 * Wraps the product listing screen as a single composable value. The class stores every callback,
 * state holder and controller the listing needs. When invoked, it forwards them positionally to
 * ProductListingContent inside a left-to-right layout scope, then attaches a tracking effect bound
 * to the hosting view. The State arguments are handed on as holders, not as read values, so this
 * object itself never reads them.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import app.productlisting.ProductListingUiAction
import app.productlisting.ProductListingUiState
import kotlin.jvm.functions.Function3
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.solraren.android.compose.analytics.TriggeredOnResume
import refinement.Refinements
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

internal class ProductListingMainContent(
    private val onRetry: () -> Unit,
    private val pageSize: Int,
    private val onLoadMore: () -> Unit,
    private val columnCount: Int,
    private val refinements: Refinements,
    private val uiState: State<ProductListingUiState>,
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
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val events: State<ProductListingUiAction>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forces left-to-right layout for the content whatever the device locale. Because all
        // arguments are positional, their order here must match ProductListingContent's parameter
        // list.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            ProductListingContent(onRetry, pageSize, onLoadMore, columnCount, refinements, uiState, onQueryChange, isLoadingMore, onClearFilters, gridState, onCategoryClick, onSearchSubmit, onSearchClear, onSaleClick, onNavLink, onDealClick, onDealSelect, model, scope, drawerState, events)
        )
        // Composed after and outside the provider, so it sees the surrounding layout direction
        // rather than the forced one. LocalView.current supplies the Android View that hosts this
        // composition.
        TriggeredOnResume(ProductListingTrackingEffect(LocalView.current))
    }
}
