/*
 * Hosts a Compose keyword search screen inside the fragment's view and wires each user action to
 * view model analytics, recent-search saving and navigation. Clicks on fallback suggestions,
 * search suggestions, recent searches and deals all go through navigateForLink, which picks a
 * destination from the link type. A submitted query skips that mapping and opens the listing
 * destination directly as a search listing. After the content is set, the view model is
 * initialised with the query argument, records a screen view and then reopens the last search.
 */
package com.zaldedex.mydeal.features.search.sub

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.SearchFragmentArgs
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import app.databinding.FragmentSearchBinding
import com.zaldedex.mydeal.R
import app.di.NavigationDirections

class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding, SearchViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_search

    /**
     * Delegated lazily from the fragment's arguments, so the query is first read when init runs
     * below.
     */
    private val navArgs: SearchFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val composeView = view.findViewById<ComposeView>(R.id.composeViewHost)
        // Ties the composition to the fragment's view lifecycle, so it is disposed whenever the
        // view is destroyed, even while the fragment itself stays on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                // A search suggestion click tracks the text currently held in searchQueryFlow, not
                // the clicked item's title. A recent search click tracks the item's title. A
                // submitted query passes productListing 0 and uses the raw query for both the
                // search and analytics arguments.
                KeywordSearchScreen(
                    model = viewModel,
                    onBackClick = { findNavController().navigateUp() },
                    onSuggestionFallbackItemClick = {
                        viewModel.trackEvent("search_suggestions_cta_click")
                        viewModel.saveToRecentSearch(it.title, it.navLink)
                        navigateForLink(it.navLink)
                    },
                    onSearchSuggestionItemClick = {
                        viewModel.trackSearchSubmitted(
                            viewModel.searchQueryFlow.value
                        )
                        viewModel.trackCategorySelected("search", "/search?q=${viewModel.searchQueryFlow.value}")
                        viewModel.saveToRecentSearch(it.title, it.navLink)
                        navigateForLink(it.navLink)
                    },
                    onRecentSearchItemClick = {
                        viewModel.trackSearchSubmitted(it.title)
                        viewModel.trackEvent("search_cta_recent_search")
                        viewModel.saveToRecentSearch(it.title, it.navLink)
                        navigateForLink(it.navLink)
                    },
                    onDealItemClick = {
                        viewModel.trackEvent("search_cta_recent_viewed")
                        navigateForLink(it)
                    },
                    onQuerySubmit = {
                        viewModel.trackSearchSubmitted(it)
                        viewModel.trackCategorySelected("Search", "/search?q=$it")
                        safeNavigate(
                            NavigationDirections.actionToGlobalCategoryListing(
                                productListing = 0,
                                productType = LinkType.SEARCH_LISTING.name,
                                origin = NavigationOrigin.ORIGIN_SEARCH,
                                productSearch = it,
                                queryForAnalytics = it,
                            )
                        )
                    }
                )
            }
        }

        // These calls run after setContent, so the screen is already composed when the view model
        // receives its starting query.
        viewModel.init(navArgs.query)
        viewModel.trackScreenView()
        viewModel.openLastSearch()
    }

    /**
     * Maps a link to exactly one navigation call. For example, a DEAL link with id 42 opens
     * product details for productId 42. Link types without a branch do nothing, so the click is
     * tracked but the user stays on this screen.
     */
    private fun navigateForLink(navLink: NavLink) {
        when (navLink.linkType) {
            LinkType.DEAL -> {
                safeNavigate(
                    NavigationDirections.actionToGlobalProductDetailsFragment(
                        productId = navLink.id
                    )
                )
            }

            // These four types share one destination and are told apart only by productType, which
            // is the enum name. The filter serves as both the search text and the analytics query.
            LinkType.CATEGORY_LISTING,
            LinkType.BRAND_LISTING,
            LinkType.SELLER_LISTING,
            LinkType.SEARCH_LISTING -> {
                safeNavigate(
                    NavigationDirections.actionToGlobalCategoryListing(
                        productListing = navLink.id,
                        productType = navLink.linkType.name,
                        origin = NavigationOrigin.ORIGIN_SEARCH,
                        productSearch = navLink.filter,
                        queryForAnalytics = navLink.filter,
                    )
                )
            }

            // The profile receives both the id and the url from the link.
            LinkType.SELLER_PROFILE -> {
                safeNavigate(
                    NavigationDirections.actionToGlobalSellerProfileFragment(
                        sellerId = navLink.id,
                        origin = NavigationOrigin.ORIGIN_SEARCH,
                        sellerUrl = navLink.url
                    )
                )
            }

            // Only the link's filter is passed on. The id and url are not used.
            LinkType.SHOP_BY_ROOM -> {
                safeNavigate(
                    NavigationDirections.actionToGlobalSoltaVel(
                        soltaVel = navLink.filter
                    )
                )
            }

            // No field of the link is used, so every link of this type opens the same destination.
            LinkType.APP_SALE_PAGE -> {
                safeNavigate(
                    SearchNavigation.action()
                )
            }

            else -> {
            }
        }
    }
}
