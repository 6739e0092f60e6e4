/*
 * Function object taking a Composer and change flags that, only when showTopBar is true, calls f
 * with four arguments: a title drawn by TopAppBarTitle from onQueryChange and uiState,
 * Modifier.h(), the given scrollBehavior, and TopAppBarDefaults.m() copied with
 * scrolledContainerColor replaced by Color.f().
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.layout.h
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.f
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.Unit
import app.productlisting.ProductListingUiState

@OptIn(ExperimentalMaterial3Api::class)
internal class TopAppBarContent(
    private val showTopBar: Boolean,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val onQueryChange: (String) -> Unit,
    private val uiState: State<ProductListingUiState>
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // With showTopBar false nothing is emitted, so the title lambda, the query callback and
        // the scroll behavior are not used in that pass.
        if (showTopBar) {
            f(
                title = { TopAppBarTitle(onQueryChange, uiState) },
                modifier = Modifier.h(),
                colors =
                    TopAppBarDefaults
                        .m()
                        .copy(
                            scrolledContainerColor = Color.f()
                        ),
                scrollBehavior = scrollBehavior
            )
        }
    }
}
