/*
 * Hosts the nav_host navigation graph behind a bottom navigation bar and routes everything
 * arriving from outside into it: launch extras, deep link URIs, payment return URIs and links
 * pushed by viewModel.deepLinkUseCase. Incoming links meet in openDeepLink, which maps each
 * NavLink type to a global navigation action, a cookie web view dialog or an external browser.
 * MainViewModel drives the screen through three Rx streams (nav actions, cart count, notification
 * count) and supplies auth0Client, whose login results come back through ResultCallback objects
 * matched by request code. Fragments reach the activity through static listeners registered in
 * setAccountUICallback, which capture this activity's NavController, so onCreate registers them
 * again for each new instance.
 */
package com.zaldedex.mydeal.features.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgument
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.di.AppFlags
import app.di.NavigationDirections
import com.zaldedex.mydeal.R
import session.LoginAction
import com.zaldedex.module.common.setVisible
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesFragment
import com.zaldedex.mydeal.account.profile.ProfileFragment
import com.zaldedex.mydeal.features.edr.EDRFragment
import com.zaldedex.mydeal.features.home.HomeFragmentDirections
import com.zaldedex.mydeal.features.track_order.TrackOrderFragment
import com.zaldedex.mydeal.features.wishlist.WishListFragment
import com.zaldedex.mydeal.utils.AppIconSwitcher
import com.google.android.material.snackbar.Snackbar
import com.moengage.inapp.MoEInAppHelper
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityMainBinding
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateSafely
import app.ui.extensions.openUrlInChrome
import app.ui.extensions.orDefault
import app.ui.extensions.showToast
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.buildUriWithAppVersion
import timber.log.Timber
import app.product.CookieWebViewDialog
import app.profile2.ProfileDirections
import app.purchases.PurchasesNavDirections
import auth.ResultCallback

/**
 * ActivityMainBinding and MainViewModel are the type arguments of Hilt_MainActivity, and they give
 * binding and viewModel their types below.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Supplies the base url through orDefault, with the literal as fallback. It is used for
     * relative web view links, external links and the maintenance and service-unavailable prompts.
     */
    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    /**
     * Shared login result handler for openLogin, showLoginForEdrLanding and the profile's
     * onCreateEdrAccount. onSuccess acts only when integer is 108 or 109, the request codes passed
     * by onCreateEdrAccount and showLoginForEdrLanding; any other value, null included, is
     * ignored.
     */
    val authCallback = object : ResultCallback {
        override fun onSuccess(
            integer: Int?,
            bundle: Bundle?
        ) {
            when (integer) {
                // Sign-in started from the profile's EDR entry
                108 -> {
                    (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)
                        ?.navController
                        ?.let { navController ->
                            navController.navigateSafely(ProfileDirections.actionToWishlist())
                        }
                }

                // Sign-in started from the EDR landing
                109 -> {
                    selectAccountTab()
                }
            }
        }

        override fun onCancel(integer: Int?, bundle: Bundle?) {
            // no-op
        }

        override fun onFailure(error: Throwable) {
            // Shows the error's message, or the generic auth error string when the throwable has
            // none.
            showToast(error.message ?: getString(R.string.generic_auth_error))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Shows the cart count as a numbered badge on the cart tab. For example, 3 shows 3, while 0 or
     * any negative count removes the badge instead of showing an empty one.
     */
    private fun updateCartBadge(count: Int) {
        binding.bottomNav.run {
            if (count > 0) {
                getOrCreateBadge(R.id.cart).apply {
                    setNumber(count)
                    setBadgeTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                }
            } else {
                removeBadge(R.id.cart)
            }
        }
    }

    /**
     * Acts only when the intent extras hold EdrRedirect set to true. A false value, a missing key
     * (getBoolean defaults to false) or no extras at all leave the session untouched. It reads the
     * activity's current intent, so onNewIntent must call setIntent first.
     */
    private fun handleEdrRedirect() {
        intent.extras?.getBoolean("EdrRedirect")
            ?.let { redirect ->
                if (redirect) {
                    viewModel.validateSessionForEdrRedirect()
                }
            }
    }

    /**
     * Lets the NavController match the intent's URI against the deep links declared in the nav
     * graph; intents without data are ignored.
     */
    private fun handleDeepLinkIntent(intent: Intent) {
        intent.data?.run {
            Navigation.findNavController(this@MainActivity, R.id.nav_host)
                .handleDeepLink(intent)
        }
    }

    /**
     * Handles return URIs from the payment providers by host name, and any host not listed does
     * nothing. A flag counts as true only when its parameter is the text true in any case, so
     * isprocessedalready=1 or a missing parameter gives false.
     */
    private fun handlePaymentCallback(intentData: Uri) {
        when (intentData.host) {
            "zippayfailure", "paypalpi4failure", "wpayfailure", "paypalfailure" -> {
                val isProcessed = if (intentData.queryParameterNames.contains("isprocessedalready")) {
                    intentData.getQueryParameter("isprocessedalready")?.toBoolean() ?: false
                } else {
                    false
                }

                viewModel.handleFailedPayment(isProcessed)
            }

            "zippaysuccess", "paypalpi4success", "wpaysuccess", "paypalsuccess" -> {
                val isInsufficientFunds = if (intentData.queryParameterNames.contains("insufficientFunds")) {
                    intentData.getQueryParameter("insufficientFunds")?.toBoolean() ?: false
                } else {
                    false
                }
                // For example, paypalsuccess?paymentId=42&insufficientFunds=true calls
                // handleSuccessPayment(42, true); a missing or non-numeric paymentId becomes 0.
                val paymentId = intentData.getQueryParameter("paymentId")?.toLongOrNull() ?: 0L
                viewModel.handleSuccessPayment(paymentId, isInsufficientFunds)
            }
        }
    }

    /**
     * Subscribes to the three view model streams and delivers each on the UI scheduler. An error
     * is only logged and, under Rx rules, ends that subscription. All three subscriptions are
     * collected in disposables.
     */
    private fun setUpViewModelsObserver() {
        viewModel.state
            .observeOn(scheduler.ui())
            .subscribeBy(onError = { Timber.d(it) }, onNext = { handleViewState(it) })
            .addTo(disposables)

        // Unlike state, the count streams are subscribed on the io scheduler; the badge is still
        // updated on the UI thread.
        viewModel.cartCount
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(onError = { Timber.d(it) }, onNext = { updateCartBadge(it) })
            .addTo(disposables)

        viewModel.notificationCount
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(onError = { Timber.d(it) }, onNext = { updateProfileBadge(it) })
            .addTo(disposables)
    }

    /**
     * Unlike the cart badge, no number is set, so the profile tab shows a plain badge dot whenever
     * count is positive.
     */
    private fun updateProfileBadge(count: Int) {
        binding.bottomNav.run {
            if (count > 0) {
                getOrCreateBadge(R.id.profile).apply {
                    setBadgeTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                }
            } else {
                removeBadge(R.id.profile)
            }
        }
    }

    /**
     * Maps each emitted MainNavAction to one UI reaction: a tab selection, a blocking prompt, the
     * EDR login, a toast or a deep link.
     */
    private fun handleViewState(state: MainNavAction) {
        when (state) {
            is MainNavAction.NavBack -> selectAccountTab()
            is MainNavAction.NavClose -> showMaintenancePrompt()
            is MainNavAction.NavForward -> showForceUpdatePrompt()
            is MainNavAction.NavRefresh -> showLoginForEdrLanding()
            is MainNavAction.NavReset -> showToast("Session expired")
            is MainNavAction.HandleNavLink -> openDeepLink(state.navLink)
            is MainNavAction.NavRetry -> showServiceUnavailablePrompt()
        }
    }

    /**
     * Setting selectedItemId fires the bottom nav item listener, so the profile tab is tracked and
     * navigated to before the fixed destination is pushed on top. If the nav host is missing, only
     * the tab changes.
     */
    private fun selectAccountTab() {
        binding.bottomNav.selectedItemId = R.id.profile

        (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)
            ?.navController
            ?.let { navController ->
                navController.navigateSafely(HomeFragmentDirections.actionToFixedDestination())
            }
    }

    /**
     * Central router for NavLink values from launch extras, view model state and the deep link
     * observer. A null link returns at once. runOnUiThread runs the block immediately on the main
     * thread and posts it otherwise, so callers on any thread can use this. Any exception thrown
     * while navigating is logged instead of propagating.
     */
    private fun openDeepLink(navLink: NavLink?) {
        navLink ?: return
        (
            supportFragmentManager.findFragmentById(R.id.nav_host)
                as NavHostFragment
            )
            .navController
            .let { navController ->
                runOnUiThread {
                    try {
                        when (navLink.linkType) {
                            // The three listing types share one action: the link id is the listing
                            // id, and the type name tells the listing screen which kind of listing
                            // it is.
                            LinkType.CATEGORY_LISTING,
                            LinkType.BRAND_LISTING,
                            LinkType.SELLER_LISTING,
                            -> {
                                navController.navigateSafely(
                                    NavigationDirections.actionToGlobalCategoryListing(
                                        productListing = navLink.id,
                                        productType = navLink.linkType.name,
                                        origin = NavigationOrigin.ORIGIN_DEEP_LINK,
                                        payload = navLink.payload
                                    )
                                )
                            }
                            // Search has no listing id, so 0 is passed and the link's filter goes
                            // in as productSearch.
                            LinkType.SEARCH_LISTING -> {
                                navController.navigateSafely(
                                    NavigationDirections.actionToGlobalCategoryListing(
                                        productListing = 0,
                                        productType = navLink.linkType.name,
                                        productSearch = navLink.filter,
                                        origin = NavigationOrigin.ORIGIN_DEEP_LINK,
                                        payload = navLink.payload
                                    )
                                )
                            }
                            // Product details receive both the id and the url from the link.
                            LinkType.DEAL -> {
                                navController.navigateSafely(
                                    NavigationDirections.actionToGlobalProductDetailsFragment(
                                        productId = navLink.id,
                                        productUrl = navLink.url
                                    )
                                )
                            }
                            LinkType.SELLER_PROFILE -> {
                                navController.navigateSafely(
                                    NavigationDirections.actionToGlobalSellerProfileFragment(
                                        sellerId = navLink.id,
                                        origin = NavigationOrigin.ORIGIN_DEEP_LINK
                                    )
                                )
                            }
                            LinkType.SHOP_BY_ROOM -> {
                                navController.navigateSafely(
                                    NavigationDirections
                                        .actionToGlobalSoltaVel(soltaVel = navLink.filter)
                                )
                            }
                            LinkType.CART -> {
                                navController.navigateSafely(
                                    NavigationDirections.actionToGlobalCartFragment(
                                        cartId = navLink.filter,
                                        origin = NavigationOrigin.ORIGIN_DEEP_LINK
                                    )
                                )
                            }
                            // URL links open inside the app's cookie web view dialog, while
                            // EXTERNAL_URL links leave the app through openExternalUrl.
                            LinkType.URL -> {
                                showWebView(navLink.url)
                            }
                            // The link id is converted to Long for the order id argument, and
                            // isFromDeeplink is true only on this route.
                            LinkType.TRACK -> {
                                navController.navigateSafely(
                                    NavigationDirections.actionToGlobalTrackOrder(
                                        origin = NavigationOrigin.ORIGIN_DEEP_LINK,
                                        orderIdArg = navLink.id.toLong(),
                                        isFromDeeplink = true
                                    )
                                )
                            }
                            LinkType.MY_PURCHASES -> {
                                navController.navigateSafely(NavigationDirections.actionToGlobalMyPurchase(true))
                            }
                            LinkType.EXTERNAL_URL -> {
                                openExternalUrl(navLink.url)
                            }
                            else -> {} // no-op
                        }
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
    }

    /**
     * Reads the NavLink that startWithNavLink stores under the Navlink key, so both must use the
     * same spelling. onCreate calls it, and so does onNewIntent after setIntent.
     */
    private fun handleNavLinkExtra() {
        if (intent.extras?.get("Navlink") != null) {
            val navLink = intent.extras?.get("Navlink") as NavLink
            openDeepLink(navLink)
        }
    }

    /**
     * A null url does nothing. A relative path gets the base url as prefix, so /sale becomes the
     * base url followed by /sale. Anything starting with http, https included, is used as is. The
     * dialog gets the cookie string source=app; path=/ and is shown under the tag DIALOG_WEB_VIEW.
     */
    private fun showWebView(webViewUrl: String?) {
        webViewUrl?.let {
            val builtUrl =
                if (!webViewUrl.startsWith("http")) {
                    // Prefixes relative urls with the base url
                    "${basePreferencesHelper.orDefault("https://www.shop.example")}$webViewUrl"
                } else {
                    webViewUrl
                }

            CookieWebViewDialog
                .create(builtUrl, "source=app; path=/")
                .show(supportFragmentManager, "DIALOG_WEB_VIEW")
        }
    }

    /**
     * Passes the link and the base url to buildUriWithAppVersion and opens the resulting uri with
     * openUrlInChrome; a null link does nothing.
     */
    private fun openExternalUrl(externalLink: String?) {
        externalLink?.let {
            openUrlInChrome(it.buildUriWithAppVersion(basePreferencesHelper.orDefault("https://www.shop.example")).toString())
        }
    }

    /**
     * Each NavLink emitted by viewModel.deepLinkUseCase goes through the same openDeepLink routing
     * as launch extras.
     */
    private fun registerAppsFlyerDeepLinkCallback() {
        viewModel.deepLinkUseCase.observeDeepLinks { navLink ->
            openDeepLink(navLink)
        }
    }

    /**
     * Registers the static callbacks that ProfileFragment, TrackOrderFragment, EDRFragment and
     * MyPurchasesFragment use to reach the activity. The listeners capture this activity's
     * NavController, so onCreate calls this each time to bind them to the current instance. Logins
     * started here use request codes 108, 106 and 107. Only 108 goes to authCallback; the other
     * two report to a callback the fragment passes in.
     */
    private fun setAccountUICallback() {
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .navController.let { navController ->
                ProfileFragment.setEdrListener(
                    object : ProfileFragment.EdrListener {
                        // edrNumber is not used; the card action always takes the wishlist action.
                        override fun onEdrCardAction(edrNumber: String) {
                            navController.navigateSafely(ProfileDirections.actionToWishlist())
                        }

                        override fun onMyPurchases() {
                            navController.navigateSafely(ProfileDirections.actionToMyPurchases())
                        }

                        // Shows the acknowledgement snackbar only when the account was deleted,
                        // but returns to the home tab in both cases.
                        override fun onAccountDeletionChanged(isAccountDeleted: Boolean) {
                            if (isAccountDeleted) {
                                val snackbar = Snackbar.make(
                                    binding.contentLayout,
                                    getString(R.string.account_acknowledment_toast),
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.setBackgroundTint(ContextCompat.getColor(binding.contentLayout.context, R.color.white))
                                snackbar.show()
                            }
                            selectHomeTab()
                        }

                        override fun onNotificationInbox() {
                            navController.navigateSafely(ProfileDirections.actionToReviews())
                        }

                        override fun onAddressBook() {
                            navController.navigateSafely(ProfileDirections.actionToOrders())
                        }

                        // Starts the EDR login in the view model's scope with request code 108,
                        // and on success authCallback answers it by taking the wishlist action.
                        override fun onCreateEdrAccount() {
                            viewModel.viewModelScope.launch {
                                viewModel.auth0Client.login(
                                    context = this@MainActivity,
                                    action = LoginAction.EDRLogin(),
                                    result = authCallback,
                                    requestCode = 108
                                )
                            }
                        }
                    }
                )

                TrackOrderFragment.setCallback(
                    object : TrackOrderFragment.OrderLauncher {
                        // The login for order tracking carries the order id under extra_order_id
                        // and reports to the fragment's callback, not to authCallback.
                        override fun launchOrder(orderId: Long, callback: ResultCallback) {
                            viewModel.viewModelScope.launch {
                                viewModel.auth0Client.login(
                                    context = this@MainActivity,
                                    action = LoginAction.NormalLogin(),
                                    result = callback,
                                    requestCode = 106,
                                    extraData = bundleOf("extra_order_id" to orderId)
                                )
                            }
                        }
                    }
                )

                // Owns the activity's lifecycle, so EDRFragment drops it when the activity is destroyed.
                EDRFragment.register(
                    object : EDRFragment.LoadingCallback, LifecycleOwner by this@MainActivity {
                        override fun showLoading(isLoading: Boolean) {
                            setLoadingVisible(isLoading)
                        }
                    }
                )

                MyPurchasesFragment.register(
                    object : MyPurchasesFragment.MyPurchasesCallback {
                        override fun onBack() {
                            selectHomeTab()
                        }

                        // The result of this login with request code 107 goes only to the
                        // fragment's loginCallback.
                        override fun onLoginRequested(loginCallback: ResultCallback) {
                            viewModel.viewModelScope.launch {
                                viewModel.auth0Client.login(
                                    context = this@MainActivity,
                                    action = LoginAction.NormalLogin(),
                                    result = loginCallback,
                                    requestCode = 107
                                )
                            }
                        }

                        override fun onOrderSelected(itemId: Int) {
                            navController.navigateSafely(
                                PurchasesNavDirections.actionToProductDetails(
                                    productId = itemId
                                )
                            )
                        }

                        // Opens tracking with the my-purchase origin, passes along the order
                        // status and image, and sets isFromDeeplink to false, unlike the deep link
                        // route.
                        override fun onTrackOrder(
                            orderId: Long,
                            orderStatus: String?,
                            docImage: String?
                        ) {
                            navController.navigateSafely(
                                PurchasesNavDirections.actionToTrackOrder(
                                    origin = NavigationOrigin.ORIGIN_MY_PURCHASE,
                                    orderIdArg = orderId,
                                    isFromDeeplink = false,
                                    imageUrl = docImage,
                                    orderStatus = orderStatus
                                )
                            )
                        }
                    }
                )
            }
    }

    /**
     * Links the bottom nav to the NavController, then replaces the item listener that
     * setupWithNavController installs. The new listener must therefore call
     * NavigationUI.onNavDestinationSelected itself and return its result. This runs once per
     * activity instance: from onCreate on a fresh start, or from onRestoreInstanceState after
     * recreation.
     */
    private fun setupBottomNavigationBar() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController

        val navView = binding.bottomNav
        navView.setupWithNavController(navController)
        navView.setOnItemSelectedListener { item ->
            val currentDestination = navController.currentDestination
            // Runs before navigating: leaving orderSuccess first pops it off the back stack and
            // restores the primary icon tint.
            currentDestination?.let {
                if (it.id == R.id.orderSuccess) {
                    navController.popBackStack()
                    navView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.color.color_sel_primary)
                }

                // Any tab selection made while the wishlist is showing scrolls its list to the
                // top; nothing happens if the primary navigation fragment is not a
                // WishListFragment.
                if (it.id == R.id.wishList) {
                    val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                    (fragment as? WishListFragment)?.scrollToTop()
                }
            }

            // Reports the tapped tab by name; tabs not listed are not tracked.
            when (item.itemId) {
                R.id.home -> viewModel.trackLinkText("home")
                R.id.search -> viewModel.trackLinkText("search")
                R.id.profile -> viewModel.trackLinkText("profile")
                R.id.cart -> viewModel.trackLinkText("cart")
            }
            // The Boolean result becomes the listener's return value, which tells the bar whether
            // to show the item as selected.
            NavigationUI.onNavDestinationSelected(item, navController)
        }

        // Runs on every destination change. It hides the bar on the listed destinations, adds the
        // origin default when the cart opens, tells the view model the new destination id and
        // refreshes the bar's drawable state.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNav.visibility =
                if (destination.id in arrayOf(
                        R.id.nav_reviews_fragment,
                        R.id.purchaseSuccess,
                        R.id.cart,
                        R.id.searchResults,
                        R.id.drawerSettings,
                        R.id.drawerHelpCentre,
                        R.id.drawerEdr,
                        R.id.drawerSearch,
                        R.id.my_account_settings,
                        R.id.drawerAboutUs,
                        R.id.product_details,
                    )
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Gives the cart destination the bottom nav menu as its "origin" argument
            if (destination.id == R.id.cart) {
                destination.addArgument(
                    "origin",
                    NavArgument.Builder().setDefaultValue(NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART).build()
                )
            }

            viewModel.routeToDestination(destination.id)

            binding.bottomNav.refreshDrawableState()
        }
    }

    /**
     * Non-cancellable, so the user's only way on is the store page. It tries the market URI first
     * and, if no app handles it, opens the web store page instead.
     */
    private fun showForceUpdatePrompt() {
        this.showDialog(
            isCancellable = false,
            title = getString(R.string.dialog_update_forced_title),
            message = getString(R.string.dialog_update_forced_message),
            primaryBtnText = getString(R.string.dialog_update_forced_btn_positive),
            primaryAction = {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
                finish() // Finish the current activity's instance.
            }
        )
    }

    /**
     * With request code 109, a successful login makes authCallback select the account tab.
     */
    private fun showLoginForEdrLanding() {
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                context = this@MainActivity,
                action = LoginAction.EDRLogin(),
                result = authCallback,
                requestCode = 109
            )
        }
    }

    /**
     * Public entry point for a plain login. Its null request code means authCallback's success
     * branch does nothing.
     */
    fun openLogin() {
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                context = this@MainActivity,
                action = LoginAction.NormalLogin(),
                result = authCallback,
                requestCode = null
            )
        }
    }

    /**
     * Blocks the app: the dialog cannot be cancelled, and its button dismisses it and opens the
     * base url outside the app.
     */
    private fun showMaintenancePrompt() {
        this.showDialog(
            isCancellable = false,
            title = getString(R.string.dialog_maintenance_title),
            message = getString(R.string.dialog_maintenance_message),
            primaryBtnText = getString(R.string.dialog_maintenance_btn_positive),
            primaryAction = {
                it.dismiss()
                val websiteUrl = basePreferencesHelper.orDefault("https://www.shop.example")
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        websiteUrl.toUri()
                    )
                )
                // Finish the current activity's instance.
                finish()
            }
        )
    }

    /**
     * Same flow as the maintenance prompt, with the service unavailable title and message but the
     * maintenance button text.
     */
    private fun showServiceUnavailablePrompt() {
        this.showDialog(
            isCancellable = false,
            title = getString(R.string.dialog_service_unavailable_title),
            message = getString(R.string.dialog_service_unavailable_message),
            primaryBtnText = getString(R.string.dialog_maintenance_btn_positive),
            primaryAction = {
                it.dismiss()
                val websiteUrl = basePreferencesHelper.orDefault("https://www.shop.example")
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        websiteUrl.toUri()
                    )
                )
                // Finish the current activity's instance.
                finish()
            }
        )
    }

    /**
     * A null tint list shows the menu icons in their own colors; setBottomNavIconTint restores the
     * primary selector.
     */
    fun clearBottomNavIconTint() {
        binding.bottomNav.itemIconTintList = null
    }

    fun setBottomNavVisible(isVisible: Boolean) {
        binding.bottomNav.setVisible(isVisible)
    }

    fun setBottomNavIconTint() {
        binding.bottomNav.itemIconTintList =
            ContextCompat.getColorStateList(this, R.color.color_sel_primary)
    }

    /**
     * Setting selectedItemId goes through the item listener, so the tab is tracked and navigated
     * to, not just highlighted.
     */
    fun selectHomeTab() {
        binding.bottomNav.selectedItemId = R.id.home
    }

    /**
     * As with selectHomeTab, this triggers navigation through the bottom nav listener.
     */
    fun selectWishlistTab() {
        binding.bottomNav.selectedItemId = R.id.wishList
    }

    /**
     * Hides the keyboard whenever the loading view appears; hiding the loader leaves the keyboard
     * as it is.
     */
    fun setLoadingVisible(show: Boolean) {
        if (show) hideKeyboard()

        binding.loadingView.setVisible(show)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when the nav host is absent. Only the nav host's direct child fragments
        // receive the result, so fragments nested inside them get it only if their parents pass it
        // on.
        val frag = supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment ?: return
        // Forwards the result to every fragment hosted by the nav host.
        frag.childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Startup sequence: the streams are observed before any link is handled, and the bottom nav is
     * set up here only on a fresh start. Fragment callbacks are registered before the EDR redirect
     * check and the deep link observer can start navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remote WebView debugging is turned on only when AppFlags.isDebug is set.
        if (AppFlags.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        setUpViewModelsObserver()
        handleNavLinkExtra()

        if (savedInstanceState == null) setupBottomNavigationBar()

        setAccountUICallback()

        handleEdrRedirect()

        // Initialize handling via viewModel.deepLinkUseCase
        registerAppsFlyerDeepLinkCallback()
    }

    override fun onDestroy() {
        // Applies the app icon theme from viewModel.currentConfig before calling super.
        AppIconSwitcher.applyTheme(this, viewModel.currentConfig)
        super.onDestroy()
    }

    /**
     * setIntent comes first because handleNavLinkExtra and handleEdrRedirect read the activity's
     * intent property. A URI whose host equals the app_deeplink_scheme string exactly, case
     * included, goes to the nav graph. Every other URI is treated as a payment return.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleNavLinkExtra()
        handleEdrRedirect()
        intent.data?.let { intentData ->
            when (intentData.host.equals(getString(R.string.app_deeplink_scheme), ignoreCase = false)) {
                true -> handleDeepLinkIntent(intent)
                else -> handlePaymentCallback(intentData)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // On recreation onCreate skips bottom nav setup, so it is done here once the saved state
        // has been restored.
        setupBottomNavigationBar()
    }

    override fun onStart() {
        super.onStart()
        // Asks MoEInAppHelper to show any in-app message each time the activity becomes visible.
        MoEInAppHelper.getInstance().showInApp(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        fun startWithNavLink(context: Context, navLink: NavLink) {
            val intent = Intent(context, MainActivity::class.java)
            // The key Navlink must match handleNavLinkExtra, which casts the extra back to
            // NavLink.
            intent.putExtra("Navlink", navLink)
            context.startActivity(intent)
        }

        /**
         * Passing false starts the activity without any EDR check, since handleEdrRedirect acts
         * only on true.
         */
        fun startWithEdrRedirect(context: Context, redirectToEDR: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EdrRedirect", redirectToEDR)
            context.startActivity(intent)
        }
    }
}
