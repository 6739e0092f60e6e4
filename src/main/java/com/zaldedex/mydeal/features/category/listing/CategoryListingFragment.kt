/*
 * Builds the listing screen in Compose inside the fragment's ComposeView and routes its callbacks
 * to navigation, dialogs and view-model calls. On first creation it seeds the view model from the
 * nav arguments and loads page one. Scrolling calls loadListing for later pages with the same
 * arguments. Wishlist taps go straight to the view model when the user is signed in; otherwise
 * they go through login, whose callback replays the change by request code and deal id. Results
 * return as Rx wishlist events and a flow of error events, both observed per view and shown as
 * toasts, a redirect or the wishlist-limit dialog.
 */
package com.zaldedex.mydeal.features.category.listing

import analytics.ViewUnmasker
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentCategoryListingBindingImpl
import app.product.vo.MoECard
import app.productlisting.CategoryListingFragmentArgs
import app.productlisting.ProductListingUiAction
import app.ui.extensions.openUrlInChrome
import app.util.showWebViewDialog
import auth.ResultCallback
import com.zaldedex.module.common.base.BaseViewModelFragment
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.category.DialogCoupon
import com.zaldedex.mydeal.features.category.listing.ui.ProductListingScreen
import com.zaldedex.mydeal.features.category.listing.ui.resetGoToTopEffect
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.mydeal.features.search.SearchTabDirections
import com.zaldedex.mydeal.ui.LocalFeatureToggle
import featureflags.FeatureAuthority
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import session.LoginAction

/**
 * Hosts the product listing of a category, brand, seller or search: the paged grid, its sort and
 * filter drawer, wishlist hearts and the coupon banner.
 */
class CategoryListingFragment : Hilt_CategoryListingFragment<FragmentCategoryListingBindingImpl, CategoryListingViewModel>() {

    /**
     * Read lazily from the fragment's arguments. loadListing and the navigation callbacks all draw
     * the listing id, type and search text from here.
     */
    private val args by navArgs<CategoryListingFragmentArgs>()

    /**
     * Provided to the composition as LocalFeatureToggle so composables under the screen can read
     * flags.
     */
    @Inject
    lateinit var featureFlags: FeatureAuthority

    /**
     * Held so that showWishlistDialog can dismiss the previous dialog before it shows a new one.
     */
    private var wishlistDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_category_listing

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root as ComposeView).apply {
            // The composition lives as long as the view tree's lifecycle, so it is disposed with
            // the fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CompositionLocalProvider(LocalFeatureToggle provides featureFlags) {
                    AppTheme {
                        val gridState = rememberLazyGridState()
                        // Starts from an empty ProductListingUiAction. Each new event changes the
                        // key of the effect below, which restarts it and hands the grid state to
                        // resetGoToTopEffect.
                        val goToTop = viewModel.goToTopEvents.collectAsState(ProductListingUiAction())
                        LaunchedEffect(goToTop.value) { resetGoToTopEffect(gridState, viewModel, goToTop) }
                        // Every callback closes over args and viewModel. loadMore always asks for
                        // a following page with the same listing arguments as the first page.
                        ProductListingScreen(
                            model = viewModel,
                            state = gridState,
                            windowSize = calculateWindowSizeClass(requireActivity()),
                            loadMore = { loadListing(isFirstPage = false) },
                            onItemWishListStateChangeListener = { deal, isSaved, _ ->
                                when {
                                    // Signed out, the change waits for the login and is made when it returns.
                                    !viewModel.userLoggedIn ->
                                        login(if (isSaved) REQUEST_WISHLIST_ADD else REQUEST_WISHLIST_REMOVE, deal.id)
                                    // When signed in, the new heart state alone picks add or
                                    // remove for the deal id.
                                    isSaved -> viewModel.addToWishlist(deal.id)
                                    else -> viewModel.removeFromWishlist(deal.id)
                                }
                            },
                            onDealClick = { deal, index ->
                                viewModel.trackProductClick(deal, index)
                                safeNavigate(
                                    CategoryListingDirections.actionToProductDetails(
                                        productId = deal.id,
                                        productSearch = args.productSearch,
                                        position = index.toString()
                                    )
                                )
                            },
                            onCouponBannerClick = { info ->
                                DialogCoupon.newInstance(
                                    info.couponTitle.orEmpty(),
                                    info.couponSubTitle.orEmpty(),
                                    info.couponCode.orEmpty()
                                ).show(childFragmentManager, "DIALOG_COUPON")
                            },
                            onSellerRatingClick = {
                                safeNavigate(
                                    CategoryListingDirections.actionToSellerProfileFragment(
                                        args.productListing,
                                        NavigationOrigin.ORIGIN_SELLER_LISTING,
                                        null
                                    )
                                )
                            },
                            onTimberStop = { },
                            onBackClick = { findNavController().navigateUp() },
                            onSearchViewFocused = {
                                safeNavigate(SearchTabDirections.actionToSearchFragment(args.productSearch))
                            },
                            onNavLinkClick = ::handleNavLink,
                            onResultTooltipClick = { tooltip -> showToast(tooltip) },
                            onMoECardClick = ::handleMoECardClick
                        )
                    }
                }
            }
        }
        ViewUnmasker.unmask(binding.root)
        // Subscriptions are made per view, because the error flow is tied to the view's lifecycle
        // scope.
        observeViewModel()
        // The listing is loaded once per view model; a view recreated from the back stack keeps
        // the pages already loaded.
        if (viewModel.uiState.value.dealVOList.isNullOrEmpty()) {
            // Origin and filter payload are set before the first page is requested.
            viewModel.setNavigationOrigin(args.origin)
            viewModel.setFilterPayload(args.payload)
            viewModel.getUserSession()
            loadListing(isFirstPage = true)
        }
    }

    /**
     * A null search text or analytics query is sent as an empty string. The listing id, type and
     * category refinement pass through as given.
     */
    private fun loadListing(isFirstPage: Boolean) {
        viewModel.loadListing(
            isFirstPage = isFirstPage,
            id = args.productListing,
            type = args.productType,
            searchQuery = args.productSearch.orEmpty(),
            queryForAnalytics = args.queryForAnalytics.orEmpty(),
            categoryIdRefinement = args.categoryIdRefinement
        )
    }

    private fun handleNavLink(navLink: NavLink) {
        // Listing link types reopen this screen for the link's id, passing the type's enum name as
        // the listing type and PLP as the origin. Link types not matched here are ignored.
        when (navLink.linkType) {
            LinkType.CATEGORY_LISTING,
            LinkType.BRAND_LISTING,
            LinkType.SELLER_LISTING,
            LinkType.SEARCH_LISTING -> safeNavigate(
                CategoryListingDirections.actionToCategoryListing(
                    navLink.id,
                    navLink.linkType.name,
                    NavigationOrigin.ORIGIN_PLP
                )
            )
            LinkType.DEAL -> safeNavigate(CategoryListingDirections.actionToProductDetails(productId = navLink.id))
            LinkType.SELLER_PROFILE -> safeNavigate(
                CategoryListingDirections.actionToSellerProfileFragment(navLink.id, NavigationOrigin.ORIGIN_PLP, navLink.url)
            )
            LinkType.SHOP_BY_ROOM -> safeNavigate(CategoryListingDirections.actionToSoltaVel(navLink.filter))
            LinkType.URL -> navLink.url?.let {
                // A url not starting with "http" is treated as a site path and prefixed with the
                // site's base address before it opens in the web view dialog. A null url opens
                // nothing.
                showWebViewDialog(if (it.startsWith("http")) it else "https://www.shop.example$it", "source=app; path=/")
            }
            // External links leave the app for the browser. Nothing happens when the fragment has
            // no context.
            LinkType.EXTERNAL_URL -> navLink.url?.let { url -> context?.openUrlInChrome(url) }
            else -> Unit
        }
    }

    private fun handleMoECardClick(destination: MoECard.Destination) {
        // Only Url destinations act; other card destinations are ignored.
        if (destination is MoECard.Destination.Url) {
            context?.openUrlInChrome(destination.deeplinkUrl)
        }
    }

    private fun observeViewModel() {
        viewModel.addToWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = ::handleWishlistEvent)
            .addTo(disposables)
        viewModel.removeFromWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = ::handleWishlistEvent)
            .addTo(disposables)
        // Collection runs in the view's lifecycle scope, so it ends when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A redirect with a nav link is routed like a tapped link. Otherwise the message comes
            // from throwable, then filterThrowable, then the generic error string.
            viewModel.errorEvents.collect { action ->
                if (action.flagIsRedirect) action.navLink?.let(::handleNavLink)
                else showToast((action.throwable ?: action.filterThrowable)?.message ?: getString(R.string.unexpected_error))
            }
        }
    }

    private fun handleWishlistEvent(event: WishlistEvent) {
        when (event) {
            is WishlistEvent.AddedToWishlist -> when {
                // Order matters here. An over-limit result shows the dialog with its message, any
                // other non-blank error is toasted, and only after those checks does success show
                // a toast. A result matching none of these shows nothing.
                event.result.hasExceedLimit -> showWishlistDialog(event.result.errorMsg)
                event.result.errorMsg.isNotBlank() -> showToast(event.result.errorMsg)
                event.result.isSuccess -> showToast(getString(R.string.wishlist_added_to_wishlist_success_message))
            }
            is WishlistEvent.RemovedFromWishlist -> when {
                // Removal has no limit case, and an error message again takes priority over
                // success.
                event.result.errorMsg.isNotBlank() -> showToast(event.result.errorMsg)
                event.result.isSuccess -> showToast(getString(R.string.wishlist_removed_from_wishlist_success_message))
            }
            is WishlistEvent.Error -> showToast(event.error.message ?: getString(R.string.unexpected_error))
        }
    }

    private fun login(requestCode: Int, dealId: Int) {
        viewModel.viewModelScope.launch {
            // The deal id travels in extraData under EXTRA_DEAL_ID, and onSuccess reads it from
            // its returned bundle under the same key.
            viewModel.auth0Client.login(
                context = requireContext(),
                action = LoginAction.NormalLogin(),
                requestCode = requestCode,
                extraData = bundleOf(EXTRA_DEAL_ID to dealId),
                result = resultCallback
            )
        }
    }

    private val resultCallback = object : ResultCallback {
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            // A missing bundle or key yields -1, which skips the wishlist change, while the
            // session is still refreshed.
            val dealId = data?.getInt(EXTRA_DEAL_ID, -1) ?: -1
            viewModel.getUserSession()
            // Request code 103 replays an add and 104 replays a removal. Any other code, or null,
            // only refreshes the session.
            when (requestCode) {
                REQUEST_WISHLIST_ADD -> if (dealId != -1) viewModel.addToWishlist(dealId)
                REQUEST_WISHLIST_REMOVE -> if (dealId != -1) viewModel.removeFromWishlist(dealId)
            }
        }

        override fun onDismissed(requestCode: Int?, extraData: Bundle?) {
        }

        override fun onFailure(error: Throwable) {
            // Falls back to the generic auth error when the failure has no message.
            showToast(error.message ?: getString(R.string.generic_auth_error))
        }
    }

    private fun showWishlistDialog(message: String) {
        // Dismissing first keeps at most one limit dialog on screen when events arrive back to
        // back.
        wishlistDialog?.dismiss()
        // The positive button switches the activity's bottom navigation to the wishlist tab, if
        // that view is found. The negative button just closes the dialog.
        wishlistDialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.wishlist_added_to_wishlist_success_view_alert_button_text)) { _, _ ->
                activity?.findViewById<BottomNavigationView>(R.id.bottom_nav)?.selectedItemId = R.id.wishList
            }
            .setNegativeButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
        wishlistDialog?.show()
    }

    companion object {
        /**
         * These two codes tell resultCallback whether the login was started for an add or a
         * removal.
         */
        private const val REQUEST_WISHLIST_ADD = 103
        private const val REQUEST_WISHLIST_REMOVE = 104
        private const val EXTRA_DEAL_ID = "extra_deal_id"
    }
}
