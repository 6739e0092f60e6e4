/*
 * Runs when the filter drawer's closed callback fires. It reports the applied filters to the view
 * model first, then closes the drawer in a coroutine on the given scope, since DrawerState.close
 * suspends.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api

import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ApplyFilters(
    private val model: CategoryListingViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        model.sendFilterAppliedEvent()
        scope.launch { drawerState.close() }
    }
}
