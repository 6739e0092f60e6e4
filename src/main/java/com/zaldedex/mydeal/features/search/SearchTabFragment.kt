/*
 * Hosts the search tab's Compose screen inside a fragment view and turns the screen's click
 * callbacks into navigation and analytics calls on the shared SearchViewModel. The ComposeView is
 * filled in onViewCreated after the base setup has run, and category loading starts once the
 * content is set. A category tap picks its destination from the link type, while a recently viewed
 * tap navigates only for deals. The search bar and the soltaVel items go through
 * SearchTabDirections.
 */
package com.zaldedex.mydeal.features.search

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.databinding.FragmentSearchTabBinding
import app.di.NavigationDirections
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.safeNavigateById
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.mydeal.R

class SearchTabFragment :
    Hilt_SearchTabFragment<FragmentSearchTabBinding, SearchViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_search_tab

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        // Disposing on the view-tree lifecycle ties the composition to the fragment's view, so it
        // is torn down when the view is destroyed rather than when the fragment is.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            SearchTabScreen(
                viewModel,
                onShopByCategoryItemClicked = {
                    viewModel.trackCategorySelected(it)
                    val bundle = bundleOf(
                        "categoryId" to it.navLink.id.toLong(),
                        "bannerUrl" to it.thumbnailImageUrl,
                        "categoryName" to it.categoryName,
                    )
                    if (it.navLink.linkType == LinkType.APP_SALE_PAGE) {
                        // Sale-page links open the category sale screen, and every other link type
                        // opens the category product list, with the same bundle of id, banner URL
                        // and name.
                        safeNavigateById(
                            R.id.action_to_shopCategorySaleFragment,
                            bundle,
                        )
                    } else {
                        safeNavigateById(
                            R.id.action_to_shopCategoryProductsFragment,
                            bundle,
                        )
                    }
                },
                onSoltaVelItemClicked = {
                    safeNavigate(
                        SearchTabDirections.actionToSoltaVel(it.room),
                    )
                },
                onRecentItemClicked = {
                    when (it.linkType) {
                        // Only DEAL links navigate, going to the global product details with the
                        // item's id and URL.
                        LinkType.DEAL -> {
                            safeNavigate(
                                NavigationDirections.actionToGlobalProductDetailsFragment(
                                    productId = it.id,
                                    productUrl = it.url,
                                ),
                            )
                        }
                        else -> {
                            // Other link types are not opened from here.
                        }
                    }
                },
                onSearchBarFocusedClicked = {
                    safeNavigate(SearchTabDirections.actionToSearchFragment())
                },
                onViewPagerContentChange = {
                    viewModel.onTabSelected(it)
                },
            )
        }

        // Loads the categories and, once they succeed, the rooms, and the results land in the view
        // model's state flow.
        viewModel.loadShopCategories()
    }

    companion object
}
