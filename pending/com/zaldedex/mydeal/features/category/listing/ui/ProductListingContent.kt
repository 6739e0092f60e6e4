/*
 * Draws the category product listing screen from a class that holds the callbacks and states it
 * needs, so a composable caller can call invoke. A search toolbar always comes first. While the
 * listing state reports loading, only a loading screen follows it. Otherwise a Scaffold holds the
 * top bar, an optional sort and filter button and a two-column product grid whose items come from
 * populateGrid. Two effects react to state: one closes the drawer when the boolean state changes,
 * and one scrolls the grid when the scroll-to-top event changes.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import kotlinx.coroutines.CoroutineScope
import app.productlisting.ProductListingUiAction
import app.productlisting.ProductListingUiState
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import theme.GridBackgroundColor

/**
 * Constructor values are read only inside invoke. Because dataState is read during composition, a
 * new listing state recomposes the parts that read it. viewModel, coroutineScope and drawerState
 * serve the sort and filter drawer, and viewModel and uiActionState also serve scrolling to the
 * top.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ProductListingContent(
    private val onBackClick: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onQueryChanged: (String) -> Unit,
    private val onSortClick: () -> Unit,
    private val onDrawerClose: () -> Unit,
    private val onSaleEventClick: (SaleEventInfoVO?) -> Unit,
    private val onNavLinkClick: (NavLink) -> Unit,
    private val onMoECardClick: (MoECard.Destination) -> Unit,
    private val onDealClick: (ProductItemVO, position: Int) -> Unit,
    private val onLoadMore: () -> Unit,
    private val dataState: State<ProductListingUiState>,
    private val uiActionState: State<ProductListingUiAction>,
    private val booleanState: State<Boolean>,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val dealItemContent: (ProductItemVO, isLandscape: Boolean, position: Int) -> Unit,
    private val gridState: LazyGridState,
    private val drawerState: DrawerState,
    private val viewModel: CategoryListingViewModel,
    private val coroutineScope: CoroutineScope,
) {

    @Composable
    fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The toolbar shows the current query, or an empty field when the state holds none,
            // and it stays on screen in both the loading and the loaded case.
            SearchViewToolbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 46.dp)
                    .padding(start = 12.dp, top = 0.dp, end = 2.dp, bottom = 0.dp),
                query = dataState.value.searchQuery ?: "",
                onBackClick = onBackClick,
                onSearchClick = onSearchClick,
            )
            // Column is inline, so this return leaves invoke itself. While loading, nothing below
            // is composed, not even the Scaffold or its effects.
            if (dataState.value.isLoading) {
                productListingLoadingScreen()
                return
            }
            val productCount = dataState.value.productCount
            val userQuery = dataState.value.searchQuery
            // A null product count counts as no result, the same as zero.
            val hasSearchResult = productCount != null && productCount > 0
            // productCount 0 with query "shoes" gives true; productCount 0 with a null or empty
            // query gives false; productCount 5 gives false whatever the query.
            val showSearchNoMatches = !hasSearchResult && !userQuery.isNullOrEmpty()
            // The top bar only reacts to scrolling while there is something to list.
            val scaffoldModifier = if (showSearchNoMatches) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .fillMaxSize()
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
            }
            // The top bar is told the opposite of showSearchNoMatches, and also gets the scroll
            // behavior, the query callback and the listing state.
            Scaffold(
                modifier = scaffoldModifier,
                topBar = {
                    ProductListingTopBar(!showSearchNoMatches, scrollBehavior, onQueryChanged, dataState)
                },
                content = { paddingValues ->
                    LaunchedEffect(booleanState.value) {
                        // The effect runs once when this content first composes, and again each
                        // time booleanState changes, calling onDrawerClose each time.
                        onDrawerClose.invoke()
                    }
                    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                        // The button stays when the product list is empty but filters are set. For
                        // example, with filterCount 2 and no products the filters can still be
                        // changed from an empty result. Its click opens the sort and filter drawer
                        // through viewModel, coroutineScope and drawerState.
                        if (!dataState.value.products.isNullOrEmpty() || dataState.value.filterCount > 0) {
                            SortFilterButton(
                                Modifier.fillMaxWidth().testTag("id_listing_button_sort_filter"),
                                dataState.value.filterCount,
                                { openSortFilter(viewModel, coroutineScope, drawerState) },
                            )
                        }
                        // Two fixed columns with 12 dp padding and gaps. weight(1f) gives the grid
                        // the height left in the column below the button. gridState is shared with
                        // the scroll-to-top effect, and the column scope is passed on to
                        // populateGrid.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.fillMaxWidth().weight(1f).background(GridBackgroundColor),
                            state = gridState,
                            contentPadding = PaddingValues(12.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            content = {
                                populateGrid(
                                    this@LazyVerticalGrid,
                                    dataState,
                                    onMoECardClick,
                                    onDealClick,
                                    onNavLinkClick,
                                    onSaleEventClick,
                                    onLoadMore,
                                    dealItemContent,
                                    onSortClick,
                                    this@Column,
                                )
                            },
                        )
                    }
                    LaunchedEffect(uiActionState.value.scrollToTopEvent) {
                        // Keyed on the scroll-to-top event, so each new event value restarts the
                        // effect and scrolls the same grid state. It also runs once on first
                        // composition.
                        scrollToTop(gridState, viewModel, uiActionState)
                    }
                },
            )
        }
    }
}
