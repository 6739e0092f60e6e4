/*
 * Hosts the sale screen as Compose content inside a fragment and turns the screen's callbacks into
 * navigation, tracking or wishlist calls on SaleViewModel. Results of wishlist adds and removes
 * arrive as Rx event streams and are handled on the UI scheduler as toasts, a limit dialog or a
 * login request. When login is needed, the deal id and a request code saying whether to add or
 * remove travel through the auth client. The shared resultCallback reads them back and repeats the
 * same wishlist call after a successful login.
 */
package com.zaldedex.mydeal.features.sale

import app.product.vo.ProductItemVO
import home.models.SubBanner
import analytics.ViewUnmasker
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ui.extensions.hideKeyboard
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.ui.LocalFeatureToggle
import app.databinding.FragmentSaleBinding
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import featureflags.FeatureAuthority
import kotlinx.coroutines.launch
import auth.Auth0Client
import auth.ResultCallback
import session.LoginAction
import app.util.showWebViewDialog
import app.ui.extensions.openUrlInChrome

class SaleFragment : Hilt_SaleFragment<FragmentSaleBinding, SaleViewModel>() {

    /**
     * Built once on the first limit error and kept. Later limit errors re-show this same dialog,
     * which keeps the message it was created with.
     */
    private var wishlistDialog: AlertDialog? = null

    @Inject
    lateinit var featureAuthority: FeatureAuthority

    @Inject
    lateinit var auth0LoginClient: Auth0Client


    override fun getLayoutId(): Int = R.layout.fragment_sale

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Makes featureAuthority readable through LocalFeatureToggle anywhere below
                // SaleScreen in the composition.
                CompositionLocalProvider(LocalFeatureToggle provides featureAuthority) {
                    AppTheme {
                        SaleScreen(
                            viewModel = viewModel,
                            onBackClicked = { 
                                activity?.hideKeyboard()
                                findNavController().navigateUp()
                            },
                            onSearchBarFocusedClicked = { 
                                viewModel.trackSaleAction()
                                safeNavigate(
                                    SaleDirections.actionToSearchFragment()
                                )
                            },
                            onClick = { item ->
                                handleNavLink(item)
                            },
                            onPromotionClick = { banner ->
                                handleBannerClick(banner)
                            },
                            onAddToWishlist = { deal, position, headerText ->
                                handleDealSelected(deal, position, headerText)
                            },
                            onRemoveFromWishlist = { deal, headerText ->
                                handleDealAction(deal, headerText)
                            }
                        )
                    }
                }
            }
        }
        observeViewModel()
        // Content is only fetched when the ViewModel has none, so a recreated view reuses loaded
        // data. The page view below is still tracked on every view creation.
        if (viewModel.saleContent == null) {
            viewModel.loadSaleContent()
        }
        viewModel.trackSalePageView()
    }

    private fun openUrl(url: String?) {
        url?.let {
            val finalUrl = if (!it.startsWith("http")) "https://www.shop.example$it" else it
            showWebViewDialog(finalUrl, "source=app; path=/")
        }
    }

    private fun openExternalUrl(url: String?) {
        // A null url or a null context, meaning the fragment is detached, skips opening silently.
        url?.let { safeUrl ->
            context?.let { ctx ->
                ctx.openUrlInChrome(safeUrl)
            }
        }
    }

    /**
     * The when branches are checked in order. With hasExceedLimit true, the dialog is shown even
     * if errorMsg is also set. A non-blank errorMsg wins over isSuccess. If none match, nothing is
     * shown.
     */
    private fun handleWishlistState(state: WishlistResult) {
        if (state is WishlistResult.AddedToWishlist) {
            state.result.let { result ->
                when {
                    result.hasExceedLimit -> showWishlistDialog(result.errorMsg)
                    result.errorMsg.isNotBlank() -> showMessage(result.errorMsg)
                    result.isSuccess -> {
                        showMessage(getString(R.string.wishlist_added_to_wishlist_success_message))
                    }
                }
            }
        }
        // Marks the request as an add, so a successful login retries addToWishlist rather than a
        // remove.
        if (state is WishlistResult.NeedsAuthentication) {
            requestAuthentication(dealId = state.dealId, addToWishlist = true)
        }
        if (state is WishlistResult.Error) {
            showMessage(getString(R.string.unexpected_error))
        }
    }

    /**
     * Receives removeFromWishlistEvents. Unlike the add path there is no limit check, only an
     * error message, success, auth or generic error.
     */
    private fun handleCartState(state: WishlistResult) {
        if (state is WishlistResult.RemovedFromWishlist) {
            state.result.let { result ->
                when {
                    result.errorMsg.isNotBlank() -> showMessage(result.errorMsg)
                    result.isSuccess -> {
                        showMessage(getString(R.string.wishlist_removed_from_wishlist_success_message))
                    }
                }
            }
        }
        if (state is WishlistResult.NeedsAuthentication) {
            requestAuthentication(dealId = state.dealId, addToWishlist = false)
        }
        if (state is WishlistResult.Error) {
            showMessage(getString(R.string.unexpected_error))
        }
    }

    private fun handleDealSelected(deal: ProductItemVO, position: Int, headerText: String) {
        // Tracking runs right after the add call whatever its outcome, because the result only
        // arrives later through addToWishlistEvents.
        viewModel.addToWishlist(deal.id)
        viewModel.trackDealClick(deal, position, headerText)
    }

    private fun handleBannerClick(banner: SubBanner) {
    }

    /**
     * Category, brand, seller and search listings all go to the same category listing destination.
     * They are told apart only by linkType.name passed as an argument. Link types without a branch
     * are ignored.
     */
    fun handleNavLink(navLink: NavLink) {
        when (navLink.linkType) {
            LinkType.URL -> {
                openUrl(navLink.url)
            }
            LinkType.CATEGORY_LISTING -> {
                safeNavigate(
                    SaleDirections.actionToCategoryListing(
                        navLink.id,
                        navLink.linkType.name,
                        NavigationOrigin.ORIGIN_SALE_PAGE
                    )
                )
            }
            LinkType.BRAND_LISTING -> {
                safeNavigate(
                    SaleDirections.actionToCategoryListing(
                        navLink.id,
                        navLink.linkType.name,
                        NavigationOrigin.ORIGIN_SALE_PAGE
                    )
                )
            }
            LinkType.SELLER_LISTING -> {
                safeNavigate(
                    SaleDirections.actionToCategoryListing(
                        navLink.id,
                        navLink.linkType.name,
                        NavigationOrigin.ORIGIN_SALE_PAGE
                    )
                )
            }
            LinkType.SEARCH_LISTING -> {
                safeNavigate(
                    SaleDirections.actionToCategoryListing(
                        navLink.id,
                        navLink.linkType.name,
                        NavigationOrigin.ORIGIN_SALE_PAGE
                    )
                )
            }
            LinkType.DEAL -> {
                safeNavigate(
                    SaleDirections.actionToProductDetails(productId = navLink.id)
                )
            }
            LinkType.SELLER_PROFILE -> {
                safeNavigate(
                    SaleDirections.actionToSellerProfileFragment(
                        sellerId = navLink.id,
                        origin = NavigationOrigin.ORIGIN_SALE_PAGE,
                        navLink.url
                    )
                )
            }
            // This destination takes navLink.filter instead of navLink.id.
            LinkType.SHOP_BY_ROOM -> {
                safeNavigate(
                    SaleDirections.actionToSoltaVel(navLink.filter)
                )
            }
            // Unlike LinkType.URL, which opens an in-app web view dialog with host completion,
            // this hands the url unchanged to Chrome.
            LinkType.EXTERNAL_URL -> {
                openExternalUrl(navLink.url)
            }
            else -> {
            }
        }
    }

    private fun handleDealAction(deal: ProductItemVO, headerText: String) {
        // As with adding, tracking does not wait for the remove result.
        viewModel.removeFromWishlist(deal.id)
        viewModel.trackDealImpression(deal, headerText)
    }

    private fun requestAuthentication(
        dealId: Int,
        addToWishlist: Boolean
    ) {
        // The request code lets the single resultCallback tell which wishlist action to repeat.
        // The deal id goes into extraData under EXTRA_DEAL_ID and is expected back in onSuccess's
        // data.
        val requestCode = if (addToWishlist) REQUEST_WISHLIST_ADD else REQUEST_WISHLIST_REMOVE
        // requireContext() is evaluated when the coroutine runs, so the fragment must still be
        // attached then or it throws.
        viewModel.viewModelScope.launch {
            auth0LoginClient.login(
                context = requireContext(),
                action = LoginAction.NormalLogin(),
                requestCode = requestCode,
                extraData = bundleOf(EXTRA_DEAL_ID to dealId),
                result = resultCallback
            )
        }
    }

    /**
     * Shared by every login request from this fragment. Null or unknown request codes are ignored
     * on success.
     */
    private val resultCallback = object : ResultCallback {
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            when (requestCode) {
                REQUEST_WISHLIST_ADD -> {
                    // A -1 default marks a missing id. The return inside the inline let leaves
                    // onSuccess entirely. For example, code 103 with 42 in the bundle calls
                    // addToWishlist(42).
                    data?.getInt(EXTRA_DEAL_ID, -1)?.let { dealId ->
                        if (dealId == -1) return
                        viewModel.addToWishlist(dealId)
                    }
                }
                REQUEST_WISHLIST_REMOVE -> {
                    data?.getInt(EXTRA_DEAL_ID, -1)?.let { dealId ->
                        if (dealId == -1) return
                        viewModel.removeFromWishlist(dealId)
                    }
                }
            }
        }

        override fun onDismissed(requestCode: Int?, extraData: Bundle?) {
        }

        // Cancel and failure both clear the ViewModel's pending wishlist ids. Dismissal leaves
        // them as they are.
        override fun onCancel(requestCode: Int?, data: Bundle?) {
            super.onCancel(requestCode, data)
            viewModel.clearWishlistIds()
        }

        override fun onFailure(error: Throwable) {
            viewModel.clearWishlistIds()
        }
    }

    /**
     * Both streams are moved to the UI scheduler because the handlers show toasts and dialogs. The
     * subscriptions are collected in disposables so they can be released with the rest.
     */
    private fun observeViewModel() {
        viewModel.addToWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = ::handleWishlistState)
            .addTo(disposables)

        viewModel.removeFromWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = ::handleCartState)
            .addTo(disposables)
    }

    private fun showMessage(message: String?) {
        // A null message falls back to the generic error text. A non-null but blank message is
        // shown as it is.
        message?.let { showToast(message) } ?: showToast(getString(R.string.unexpected_error))
    }

    private fun showWishlistDialog(error: String) {
        // An existing dialog is dismissed and shown again, which brings it back to the front; its
        // message is not updated.
        if (wishlistDialog != null) {
            wishlistDialog?.apply {
                dismiss()
                show()
            }
        } else {
            // Without a context no dialog is created or shown.
            context?.let {
                wishlistDialog = AlertDialog.Builder(it)
                    .setMessage(error)
                    .setPositiveButton(getString(R.string.wishlist_added_to_wishlist_success_view_alert_button_text)) { _, _ -> goToMainScreen() }
                    .setNegativeButton(getString(R.string.ok)) { d, _ -> dismissDialog(d) }
                    .create()
                wishlistDialog?.show()
            }
        }
    }

    /**
     * Assumes the host activity is MainActivity. A null activity or any other host makes the cast
     * throw.
     */
    private fun goToMainScreen() {
        (activity as MainActivity).selectWishlistTab()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    companion object {
        /**
         * These two codes are the only values resultCallback acts on. EXTRA_DEAL_ID is the bundle
         * key shared by requestAuthentication and the callback.
         */
        private const val REQUEST_WISHLIST_ADD = 103
        private const val REQUEST_WISHLIST_REMOVE = 104
        private const val EXTRA_DEAL_ID = "extra_deal_id"
    }

    override fun onViewReady() {
        super.onViewReady()
        // Runs after the base class's onViewReady, passing the whole bound layout root to
        // ViewUnmasker.
        ViewUnmasker.unmask(binding.root)
    }
}
