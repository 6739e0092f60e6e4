/*
 * Click action that first calls trackFilterView on the view model and then launches
 * DrawerOpenEffect in the given scope. Tracking runs at once on the caller's thread, while opening
 * the drawer runs later inside the coroutine.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.material3.DrawerState
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerOpenAction(
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        model.trackFilterView()
        scope.launch(block = DrawerOpenEffect(drawerState))
    }
}
