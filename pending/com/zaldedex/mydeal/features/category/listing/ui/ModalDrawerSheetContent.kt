package com.zaldedex.mydeal.features.category.listing.ui

import state.AddressDefaultsState

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.P0_2
import androidx.compose.ui.unit.LayoutDirection

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

import coroutines.CoroutineScope

import layout.ModalDrawerSheetScope

import app.productlisting.ProductListingUiState

/**
 * Takes the same dependencies as ProductListingContent and passes them on unchanged.
 */
internal class ModalDrawerSheetContent(
    private val state: AddressDefaultsState<ProductListingUiState>,
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val callback: P0_2?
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
        ) { ProductListingContent(state, model, scope, drawerState, callback)() }
    }
}
