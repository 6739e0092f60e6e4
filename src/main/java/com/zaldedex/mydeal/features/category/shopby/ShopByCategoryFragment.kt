/*
 * Hosts the shop-by-category Compose screen inside a fragment and turns its callbacks into
 * analytics calls and navigation actions. The view model is reused across view recreation, so its
 * state survives while this fragment only rebuilds the UI. After the content is set, it asks the
 * view model to load the category tree and records a screen-view event. The category id comes from
 * the navigation arguments. Category taps are only tracked here; the separate open-listing
 * callback is what moves to the listing screen, passing the link id and type.
 */
package com.zaldedex.mydeal.features.category.shopby

import analytics.ViewUnmasker
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.search.SearchTabDirections
import app.databinding.FragmentShopByCategoryBinding
import shopbycategory.ShopByCategoryFragmentArgs

class ShopByCategoryFragment : Hilt_ShopByCategoryFragment<FragmentShopByCategoryBinding, ShopByCategoryViewModel>() {

    val args by navArgs<ShopByCategoryFragmentArgs>()

    override fun getLayoutId(): Int = R.layout.fragment_shop_by_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ComposeView>(R.id.composeView).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so a new
            // onViewCreated builds fresh content rather than leaking the old one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShopByCategoryMainScreen(
                    viewModel = viewModel,
                    onBackClicked = { findNavController().navigateUp() },
                    onSearchBarFocusedClicked = {
                        viewModel.trackSearchTapped()
                        safeNavigate(SearchTabDirections.actionToSearchFragment())
                    },
                    onCategoryItemClicked = { category ->
                        viewModel.trackCategoryClick(category)
                    },
                    onOpenCategoryListingClicked = { category ->
                        val catData = category.navLink
                        safeNavigate(
                            ShopByCategoryFragmentDirections.actionToCategoryListing(
                                productListing = catData.id,
                                productType = catData.linkType.name,
                                origin = NavigationOrigin.ORIGIN_SHOP_BY_CATEGORY
                            )
                        )
                    }
                )
            }
        }

        // Reads the raw bundle and falls back to 0L when arguments are absent; the view model
        // ignores this call once categories are already loaded.
        viewModel.loadShopByCategoryName(
            categoryId = arguments?.getLong("categoryId") ?: 0L
        )

        // Runs on every onViewCreated, so the screen-view event is sent again each time the view
        // is recreated.
        viewModel.selectCategory(
            categoryId = args.categoryId.toString(),
            categoryName = args.categoryName
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    companion object
}
