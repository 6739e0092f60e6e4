/*
 * Hosts the home screen as a Compose view inside a view-based fragment and routes the screen's
 * callbacks into navigation, wishlist, deep-link and EDR handlers. Wishlist adds and removes go to
 * the view model, whose Rx event streams come back through setUpViewModelObserver as toasts, a
 * limit dialog, or a login request that carries the deal id in a bundle under request code 103 or
 * 104. Login results arrive through authCallback, which replays the wishlist action or reloads EDR
 * details, or through refreshCallback, which only toggles the refreshing flag. The EDR delegate is
 * created lazily, attached to the view lifecycle in onViewCreated and observed from onStart, so it
 * needs an attached activity before first use.
 */
package com.zaldedex.mydeal.features.home

import analytics.ViewUnmasker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import auth.ResultCallback
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.main.MainViewModel
import com.zaldedex.mydeal.ui.LocalFeatureToggle
import com.moengage.cards.core.MoECardHelper
import featureflags.FeatureAuthority
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.Resource
import app.ui.extensions.openUrlInChrome
import app.ui.extensions.orDefault
import app.databinding.HomeFragmentBinding
import app.edr2.EdrDelegate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import home.models.SubBanner
import app.product.vo.ImageCardItem
import app.product.vo.ProductItemVO
import session.LoginAction
import app.util.buildUriWithAppVersion
import app.util.showWebViewDialog

class HomeFragment :
    Hilt_HomeFragment<HomeFragmentBinding, HomeViewModel>() {

    /**
     * Shared with the host activity; when hosted by MainActivity its factory is used, otherwise
     * the safe cast yields null and the activity's default factory is taken instead of failing.
     */
    private val mainViewModel: MainViewModel by activityViewModels {
        (activity as? MainActivity)?.factory
            ?: requireActivity().defaultViewModelProviderFactory
    }

    @Inject
    lateinit var edrDelegateFactory: EdrDelegate
    /**
     * Built on first access from the injected factory and may be null, so every use goes through a
     * safe call and EDR actions do nothing when no delegate is produced. It needs an attached
     * activity and context when first read.
     */
    private val edrDelegate: EdrDelegateImpl? by lazy {
        edrDelegateFactory.createEdrDelegate(
            requireContext(),
            requireActivity().activityResultRegistry
        )
    }

    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    @Inject
    lateinit var featureAuthority: FeatureAuthority

    /**
     * Kept after first creation so later limit errors reuse the same dialog rather than building
     * another.
     */
    private var wishlistDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.home_fragment

    // Request code 103 adds a deal to the wishlist, 104 removes it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null intent returns without clearing pending ids; -1 marks an absent extra
                    // and is ignored.
                    val dealId = data?.getIntExtra("extra_deal_id", -1) ?: return
                    if (dealId != -1) {
                        viewModel.addToWishlist(dealId)
                    }
                } else {
                    // Any non-OK result, including a cancelled screen, drops the pending wishlist
                    // ids.
                    viewModel.clearWishlistIds()
                }
            }
            104 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val dealId = data?.getIntExtra("extra_deal_id", -1) ?: return
                    if (dealId != -1) {
                        viewModel.removeFromWishlist(dealId)
                    }
                } else {
                    viewModel.clearWishlistIds()
                }
            }
            else -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps repeated onStart calls from stacking observers on the same view
        // lifecycle; any state other than Empty reloads EDR details.
        edrDelegate?.state?.removeObservers(viewLifecycleOwner)
        edrDelegate?.state?.observe(viewLifecycleOwner) {
            if (it !is Resource.Empty) {
                viewModel.getEdrDetails()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before observers and content are set up, so the delegate follows the view
        // lifecycle rather than the fragment's.
        edrDelegate?.attach(viewLifecycleOwner.lifecycle)
        setUpViewModelObserver()
        view.findViewById<ComposeView>(R.id.composeView).apply {
            // Disposes the composition when the view tree lifecycle is destroyed, matching the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Makes the injected feature authority readable by every composable below through
                // LocalFeatureToggle.
                CompositionLocalProvider(
                    LocalFeatureToggle provides featureAuthority
                ) {
                    AppTheme {
                        // The add callback adds the deal and records a product click, the remove
                        // callback removes it and records a product view, and search focus logs a
                        // screen view before navigating.
                        HomeScreen(
                            model = viewModel,
                            onClick = ::handleNavLink,
                            onSearchFocus = {
                                viewModel.trackHomeScreenView()
                                safeNavigate(
                                    HomeFragmentDirections.actionHomeFragmentToSearchFragment()
                                )
                            },
                            onAddToWishlist = { deal, index, headerText ->
                                trackDealClick(deal, index, headerText)
                            },
                            onRemoveFromWishlist = { deal, headerText ->
                                handleDealWithHeader(deal, headerText)
                            },
                            parseDeepLink = ::handleDeepLinkValue,
                            onKnownDeepLink = ::handleKnownDeepLink,
                            onHidePromoMsgBanner = {
                                viewModel.hideHomeMsgBanner()
                            },
                            onPromotionClick = ::handleBannerClick,
                            onEdrClick = ::onDealActionClicked
                        )
                    }
                }
            }
        }
        // Runs on every view creation, so a view rebuilt after returning from the back stack logs
        // it again.
        viewModel.trackCategoryClick("home", "home")
        viewModel.apply {
            checkForTrackingPermission()
            fetchEmptySuggestion()
        }
        // The callback may run after the view is gone, so a null context ends it before
        // refreshing; a null or empty response does nothing.
        MoECardHelper.getCardsForCategoryAsync(
            requireContext(),
            "Homepage"
        ) { cardsResponse ->
            cardsResponse?.let { response ->
                val cardsList = response.cards
                if (!cardsList.isNullOrEmpty()) {
                    val ctx = context ?: return@let
                    MoECardHelper.refreshCards(ctx)
                    // Every card is wrapped, but only the first is handed to the view model.
                    val moECards = cardsList.map { ImageCardItem(it) }
                    viewModel.setMoECard(moECards.first())
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    /**
     * URL links open in an in-app web dialog, the four listing types share one listing destination
     * keyed by id and type name, and link types without a branch fall into the empty else with no
     * feedback.
     */
    fun handleNavLink(navLink: NavLink) {
        when (navLink.linkType) {
            LinkType.URL -> {
                openWebUrl(navLink.url)
            }

            LinkType.CATEGORY_LISTING,
            LinkType.BRAND_LISTING,
            LinkType.SELLER_LISTING,
            LinkType.SEARCH_LISTING -> {
                navigateToNavLink(navLink)
            }

            LinkType.DEAL -> {
                safeNavigate(
                    HomeFragmentDirections.actionToProductDetails(
                        navLink.id
                    )
                )
            }

            LinkType.SELLER_PROFILE -> {
                // Seller profiles get the home origin and the link's URL alongside its id.
                safeNavigate(
                    HomeFragmentDirections.actionToSellerProfile(
                        navLink.id,
                        origin = NavigationOrigin.ORIGIN_HOME,
                        sellerUrl = navLink.url
                    )
                )
            }

            LinkType.SHOP_BY_ROOM -> {
                safeNavigate(
                    HomeFragmentDirections.actionToSoltaVel(
                        navLink.filter
                    )
                )
            }

            LinkType.APP_SALE_PAGE -> {
                safeNavigate(
                    HomeFragmentDirections.actionToDefaultDestination()
                )
            }

            LinkType.EXTERNAL_URL -> {
                openExternalUrl(navLink.url)
            }

            else -> {
            }
        }
    }

    /**
     * Each subscription is added to disposables so they are disposed together; init runs last so
     * the subscribers are in place before it can emit.
     */
    private fun setUpViewModelObserver() {
        viewModel.addToWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = {
                handleWishlistState(it)
            })
            .addTo(disposables)

        viewModel.removeFromWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = {
                handleCartState(it)
            }).addTo(disposables)

        // Errors are only logged; in RxJava onError ends the stream, so banner visibility stops
        // updating after one.
        viewModel.showMsgBannerEvents
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { viewModel.setMsgBannerVisible(it) }
            ).addTo(disposables)
        viewModel.init()
    }

    private fun showErrorMessage(message: String?) {
        // A null message falls back to the generic unexpected-error text.
        showToast(message ?: getString(R.string.unexpected_error))
    }

    private fun showWishlistDialog(error: String) {
        // An existing dialog is dismissed and shown again as it is; only the first call builds
        // one, with that call's message.
        val dialog = wishlistDialog
        if (dialog != null) {
            dialog.dismiss()
            dialog.show()
        } else {
            // Without a context the fragment is detached, so nothing is shown.
            val ctx = context ?: return
            val builder = AlertDialog.Builder(ctx)
            builder
                .setMessage(error)
                .setPositiveButton(getString(R.string.wishlist_dialog_confirm)) { _, _ ->
                    (activity as MainActivity).selectWishlistTab()
                }.setNegativeButton(getString(R.string.label_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.also { newDialog ->
                    wishlistDialog = newDialog.create()
                    wishlistDialog?.show()
                }
        }
    }

    /**
     * Used for plain logins started from web view deep links; it only drives the refreshing flag,
     * true while pending and false on success, cancel or failure.
     */
    private val refreshCallback: ResultCallback = object : ResultCallback {

        override fun onPending(requestCode: Int?, extraData: Bundle?) {
            viewModel.updateRefreshing(true)
        }

        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            viewModel.updateRefreshing(false)
        }

        override fun onCancel(requestCode: Int?, data: Bundle?) {
            super.onCancel(requestCode, data)
            viewModel.updateRefreshing(false)
        }

        override fun onFailure(error: Throwable) {
            viewModel.updateRefreshing(false)
        }
    }

    /**
     * Used for logins started by wishlist actions (103 add, 104 remove) and by the EDR tile (108);
     * pending is ignored.
     */
    private val authCallback: ResultCallback = object : ResultCallback {
        override fun onPending(requestCode: Int?, extraData: Bundle?) {
        }

        // Request code 108 is the EDR login.
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            when (requestCode) {
                103 -> {
                    // Here the deal id comes from the bundle handed to login, not from an intent;
                    // a null bundle ends quietly.
                    data ?: return
                    val dealId = data.getInt("extra_deal_id", -1)
                    if (dealId != -1) {
                        viewModel.addToWishlist(dealId)
                    }
                }
                104 -> {
                    data ?: return
                    val dealId = data.getInt("extra_deal_id", -1)
                    if (dealId != -1) {
                        viewModel.removeFromWishlist(dealId)
                    }
                }
                108 -> {
                    viewModel.getEdrDetails()
                }
                else -> {}
            }
        }

        override fun onCancel(requestCode: Int?, data: Bundle?) {
            super.onCancel(requestCode, data)
            // Only wishlist cancellations clear pending ids; a cancelled EDR login leaves state
            // untouched.
            when (requestCode) {
                103, 104 -> viewModel.clearWishlistIds()
            }
        }

        override fun onFailure(error: Throwable) {
            // Any failure clears pending ids whatever the request code, then toasts the error
            // message or a generic auth error.
            viewModel.clearWishlistIds()
            val message = error.message ?: getString(R.string.generic_auth_error)
            showToast(message)
        }
    }

    /**
     * Checked in priority order: an exceeded limit opens the dialog pointing to the wishlist tab,
     * else a non-blank error is toasted, else a failed result gets the generic add-failed toast.
     * For example, hasExceedLimit true with a blank errorMsg still opens the dialog, and a success
     * with a blank message shows nothing.
     */
    private fun handleWishlistState(state: WishlistEvent) {
        if (state is WishlistEvent.AddedToWishlist) {
            val result = state.result
            if (result.hasExceedLimit) {
                showWishlistDialog(result.errorMsg)
            } else if (result.errorMsg.isNotBlank()) {
                showErrorMessage(result.errorMsg)
            } else {
                if (!result.isSuccess) showErrorMessage(getString(R.string.wishlist_add_failed))
            }
        }
        if (state is WishlistEvent.NeedsAuthentication) {
            // true selects request code 103, so a successful login replays the add.
            requestAuthentication(state.dealId, true)
        }
        if (state is WishlistEvent.Error) {
            showErrorMessage(getString(R.string.wishlist_add_failed))
        }
    }

    /**
     * Handles removal results the same way as additions but without a limit case;
     * NeedsAuthentication requests a login with code 104 so success replays the removal.
     */
    private fun handleCartState(state: WishlistEvent) {
        if (state is WishlistEvent.RemovedFromWishlist) {
            val result = state.result
            if (result.errorMsg.isNotBlank()) {
                showErrorMessage(result.errorMsg)
            } else {
                if (!result.isSuccess) showErrorMessage(getString(R.string.wishlist_remove_failed))
            }
        }
        if (state is WishlistEvent.NeedsAuthentication) {
            requestAuthentication(state.dealId, false)
        }
        if (state is WishlistEvent.Error) {
            showErrorMessage(getString(R.string.wishlist_remove_failed))
        }
    }

    private fun handleDeepLinkValue(deepLinkValue: String?) {
        // Null values are dropped; parsing happens in the activity-scoped view model.
        if (deepLinkValue != null) {
            mainViewModel.parseDeepLinkValue(deepLinkValue)
        }
    }

    /**
     * EDR events navigate to the fixed destination, login events start a normal login reported
     * through refreshCallback, and any other event shows an unsupported-link toast.
     */
    private fun handleKnownDeepLink(deepLink: MyDealWebViewEvent) {
        when(deepLink) {
            is MyDealWebViewEvent.Edr -> {
                safeNavigate(
                    HomeFragmentDirections.actionToFixedDestination()
                )
            }
            is MyDealWebViewEvent.Login -> {
                context?.let {
                    // Launched in the view model's scope, so the login call is not cancelled with
                    // this view; the context captured is the one present at tap time.
                    viewModel.viewModelScope.launch {
                        viewModel.auth0Client.login(
                            context = it,
                            action = LoginAction.NormalLogin(),
                            requestCode = null,
                            result = refreshCallback
                        )
                    }
                }
            }
            else -> {
                showToast(getString(R.string.unsupported_deep_link))
            }
        }
    }

    private fun requestAuthentication(dealId: Int, addToWishlist: Boolean) {
        // 103 adds and 104 removes; authCallback and onActivityResult match on these same codes.
        val type = if (addToWishlist) 103 else 104

        // The deal id travels in the bundle so authCallback can read it back on success.
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                requireContext(),
                LoginAction.NormalLogin(),
                type,
                bundleOf("extra_deal_id" to dealId),
                authCallback
            )
        }
    }

    private fun navigateToNavLink(navLink: NavLink) {
        // productType is the enum constant's name, e.g. CATEGORY_LISTING, passed to the
        // destination as a string.
        safeNavigate(
            HomeFragmentDirections.actionToCategoryListing(
                productListing = navLink.id,
                productType = navLink.linkType.name,
                NavigationOrigin.ORIGIN_HOME
            )
        )
    }

    private fun trackDealClick(deal: ProductItemVO, index: Int, headerText: String) {
        // Adds to the wishlist first, then records the click with the deal's position and section
        // header.
        viewModel.addToWishlist(deal.id)
        viewModel.trackProductClick(deal, index, headerText)

    }

    private fun navigateToCategoryListing() {
        // Opens the category listing for one fixed category id with the home origin.
        navigateToNavLink(
            NavLink(
                linkType = LinkType.CATEGORY_LISTING,
                id = 13471
            )
        )
    }

    private fun openWebUrl(url: String?) {
        url?.let {
            // Links starting with http (which also covers https) pass through; anything else is
            // taken as a path and appended to the site base, so a path like /deals becomes base
            // plus /deals.
            val formattedUrl = when {
                url.startsWith("http") -> url
                else -> "https://www.shop.example$url"
            }
            showWebViewDialog(formattedUrl, "source=app; path=/")
        }
    }

    private fun openExternalUrl(url: String?) {
        url?.let {
            // The link is combined with the environment settings, falling back to the site base
            // through orDefault, and opened through openUrlInChrome only while a context exists.
            val uriFormatted = it.buildUriWithAppVersion(
                basePreferencesHelper.orDefault("https://www.shop.example")
            )
            context?.let { ctx ->
                ctx.openUrlInChrome(uriFormatted.toString())
            }
        }
    }

    /**
     * Records a home navigation, then asks the delegate to link EDR; with no delegate only the
     * tracking runs.
     */
    private fun resetEdr() {
        viewModel.trackHomeNavigated()

        edrDelegate?.linkEdr()
    }

    private fun loginFromEdr() {
        // Runs in the fragment's lifecycle scope, unlike the wishlist logins, so it is cancelled
        // with the fragment; code 108 makes authCallback reload EDR details on success.
        lifecycleScope.launch {
            context?.let {
                viewModel.auth0Client.login(
                    context = it,
                    action = LoginAction.EDRLogin(),
                    requestCode = 108,
                    result = authCallback
                )
            }
        }
    }

    private fun handleDealWithHeader(deal: ProductItemVO, headerText: String) {
        // Removes the deal, then records a product view with the section header.
        viewModel.removeFromWishlist(deal.id)
        viewModel.trackProductView(deal, headerText)
    }

    private fun onDealActionClicked() {
        // Reads one snapshot of the state: logged out starts the EDR login; details present but
        // unlinked start linking; linked with dollars or points opens the fixed category listing;
        // linked with neither opens the fixed destination; no details loaded ends in resetEdr. For
        // example, linked with dollars but no points passes the second check and opens the
        // listing.
        val state = viewModel.state.value
        if (!state.isLoggedIn) {
            loginFromEdr()
        } else {
            if (state.edrState.edrDetails != null) {
                val edr = state.edrState.edrDetails
                if (!edr.linked) {
                    resetEdr()
                } else if (!edr.hasNoDollars() || !edr.hasNoPoints()) {
                    navigateToCategoryListing()
                } else {
                    safeNavigate(
                        HomeFragmentDirections.actionToFixedDestination()
                    )
                }
            } else if (state.edrState.edrDetails?.linked == true) {
                navigateToCategoryListing()
            } else {
                resetEdr()
            }
        }

    }

    private fun handleBannerClick(banner: SubBanner) {
        // Only records the banner click; no navigation follows from here.
        viewModel.trackBannerClick(banner)
    }
}
