/*
 * Builds the modal drawer sheet for the listing screen: a square-cornered sheet of the given width
 * whose content is the sort and filter panel.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.State

import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

import kotlinx.coroutines.CoroutineScope

import app.productlisting.ProductListingUiState

@OptIn(ExperimentalMaterial3Api::class)
internal class NavigationDrawerContent(
    private val drawerState: DrawerState,
    private val width: Float,
    private val state: State<ProductListingUiState>,
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val callback: SoftwareKeyboardController?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // width is a plain Float turned into dp, e.g. 300f becomes 300.dp. The same drawerState
        // goes to the sheet and to the content, where applying filters closes this drawer. The
        // sheet's ColumnScope is passed on as the content's argument.
        ModalDrawerSheet(
            drawerState = drawerState,
            modifier = Modifier.width(width.dp),
            drawerShape = RectangleShape,
            content = { ModalDrawerSheetContent(state, model, scope, drawerState, callback)(this) }
        )
    }
}
