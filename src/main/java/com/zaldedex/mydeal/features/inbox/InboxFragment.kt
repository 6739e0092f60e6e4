/*
 * Shows the user's inbox of notifications and turns a tapped notification into navigation, a web
 * view, a browser tab or a login flow. The view model pushes InboxState values on stateStream, and
 * each one sets the refresh spinner, picks one of three mutually exclusive layouts and may show an
 * error toast. Tapping a notification reports it to the view model and runs
 * processNotificationDeeplink. Links that need resolving go to viewModel.getDeeplink, whose
 * results come back on navigationLinks and are routed by navigateToDeeplink. Every Rx subscription
 * is added to disposables, and the subscriptions are made in onStart and onViewCreated.
 */
package com.zaldedex.mydeal.features.inbox

import analytics.ViewUnmasker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentInboxBinding
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.isAllowedPath
import app.ui.extensions.openUrlInChrome
import app.ui.extensions.orDefault
import app.util.isExternalUrl
import app.util.showWebViewDialog
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.show
import app.ui.extensions.showToast
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.inbox.controller.InboxController
import com.zaldedex.mydeal.features.main.MainActivity
import notification.Notification
import base.InboxState
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import auth.ResultCallback
import session.LoginAction
import toolbar.rx.navigationClicks
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InboxFragment : Hilt_InboxFragment<FragmentInboxBinding, InboxViewModel>() {
    /**
     * The callback keeps a reference to this fragment so that a successful login started from a
     * notification can restart the main activity; it is passed to the login call in
     * processNotificationDeeplink.
     */
    private val resultCallback =
        InboxFragmentResultCallback(
            fragment = this,
        )

    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    override fun getLayoutId(): Int = R.layout.fragment_inbox

    /**
     * A tap both marks the notification in the view model and follows its deeplink, while a delete
     * only informs the view model, which is expected to emit a new state without that item.
     */
    private val notificationController =
        InboxController(
            onClickListener = {
                viewModel.onNotificationClicked(it)
                processNotificationDeeplink(it)
            },
            onDeleteListener = {
                viewModel.onDeleteNotificationClicked(it)
            },
        )

    /**
     * The check runs on every resume, so coming back from the system notification settings
     * switches between the disabled layout and a fresh load without reopening the screen.
     */
    override fun onResume() {
        super.onResume()
        checkNotificationPermission()
    }

    override fun onBindingInflated() {
        super.onBindingInflated()

        ViewUnmasker.unmask(this.binding.root)
    }

    /**
     * Returns null and does nothing when the fragment is detached; otherwise it either triggers a
     * refresh or tells the view model to emit the disabled state, never both.
     */
    private fun checkNotificationPermission() =
        context?.let { context ->
            val isNotificationsOn =
                NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()

            if (isNotificationsOn) {
                viewModel.refresh()
            } else {
                viewModel.onNotificationsDisabled()
            }
        }

    override fun onStart() {
        super.onStart()

        // throttleFirst lets one navigation click through and drops further clicks for the next
        // 1000 ms, so a double tap cannot pop two destinations.
        binding.toolbar
            .navigationClicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { findNavController().navigateUp() })
            .addTo(disposables)

        binding.submitButton
            .onDebouncedClick {
                openAppNotificationSettings()
            }.addTo(disposables)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setController(notificationController)
        binding.swipeRefresh.run {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.red))

            // Pull to refresh repeats the permission check rather than calling refresh directly,
            // so pulling while notifications are off shows the disabled layout again instead of
            // loading.
            setOnRefreshListener {
                checkNotificationPermission()
            }
        }

        observeViewModel()

        viewModel.trackScreenOpened()
    }

    private fun observeViewModel() {
        // Arguments are handed to the view model before the streams are subscribed.
        viewModel.initialize(arguments)

        // isRefreshing is set from the state first, but the empty and disabled layouts force it
        // back to false, so the spinner stays only while notifications are being shown.
        viewModel.stateStream
            .subscribeBy(onNext = { state ->
                binding.swipeRefresh.isRefreshing = state.isRefreshing

                updateListState(state)

                state.error?.let {
                    showError(state)
                }
            }).addTo(disposables)

        viewModel
            .navigationLinks
            .subscribeBy(onNext = { deeplink ->
                navigateToDeeplink(deeplink)
            }).addTo(disposables)
    }

    /**
     * The disabled flag wins over any list content, so a state that has notifications but
     * isNotificationsDisabled true still shows the disabled layout.
     */
    private fun updateListState(state: InboxState) {
        if (state.isNotificationsDisabled) {
            showNotificationsDisabledState()
        } else if (state.notifications.isNotEmpty()) {
            showNotifications(state.notifications)
        } else {
            showEmptyState()
        }
    }

    private fun showError(state: InboxState) {
        // Network failures get a fixed connectivity message; any other error shows its localized
        // message, or the generic unexpected error text when that message is null.
        if (state.error is IOException) {
            showToast(getString(R.string.check_your_internet_connection))
        } else {
            val errorMessage = state.error?.localizedMessage ?: getString(R.string.unexpected_error)
            showToast(errorMessage)
        }
    }

    private fun showEmptyState() {
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerView.hide()
        binding.rootLayout.hide()
        binding.contentLayout.show()
    }

    private fun showNotifications(notifications: List<Notification>) {
        binding.contentLayout.hide()
        binding.rootLayout.hide()
        binding.recyclerView.show()
        notificationController.setMessages(notifications)
    }

    private fun showNotificationsDisabledState() {
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerView.hide()
        binding.contentLayout.hide()
        binding.rootLayout.show()
    }

    /**
     * Opens the system notification settings page for this app's package, where the user can turn
     * notifications back on; onResume picks up the change on return.
     */
    private fun openAppNotificationSettings() {
        context?.let {
            val notificationIntent =
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", it.packageName)

            startActivity(notificationIntent)
        }
    }

    private fun navigateToDeeplink(deeplink: NavLink) {
        // Each supported link type maps to one navigation action tagged with the inbox origin
        // where the action takes one; types not listed fall to the empty else branch and are
        // ignored.
        when (deeplink.linkType) {
            LinkType.CATEGORY_LISTING ->
                safeNavigate(
                    InboxDirections.actionToCategoryListing(
                        productListing = deeplink.id,
                        origin = NavigationOrigin.ORIGIN_INBOX,
                        payload = deeplink.payload,
                        productType = deeplink.linkType.name,
                    ),
                )

            LinkType.SEARCH_LISTING ->
                safeNavigate(
                    InboxDirections.actionToCategoryListing(
                        productListing = 0,
                        origin = NavigationOrigin.ORIGIN_INBOX,
                        productSearch = deeplink.filter,
                        payload = deeplink.payload,
                        productType = deeplink.linkType.name,
                    ),
                )

            LinkType.BRAND_LISTING ->
                safeNavigate(
                    InboxDirections.actionToCategoryListing(
                        productListing = deeplink.id,
                        origin = NavigationOrigin.ORIGIN_INBOX,
                        payload = deeplink.payload,
                        productType = deeplink.linkType.name,
                    ),
                )

            LinkType.SELLER_LISTING ->
                safeNavigate(
                    InboxDirections.actionToCategoryListing(
                        productListing = deeplink.id,
                        origin = NavigationOrigin.ORIGIN_INBOX,
                        payload = deeplink.payload,
                        productType = deeplink.linkType.name,
                    ),
                )

            LinkType.DEAL ->
                safeNavigate(
                    InboxDirections.actionToProductDetails(
                        productId = deeplink.id,
                        productUrl = deeplink.url,
                    ),
                )

            LinkType.SELLER_PROFILE ->
                safeNavigate(
                    InboxDirections.actionToSellerProfileFragment(
                        sellerId = deeplink.id,
                        origin = NavigationOrigin.ORIGIN_INBOX,
                    ),
                )

            LinkType.SHOP_BY_ROOM ->
                safeNavigate(
                    InboxDirections.actionToSoltaVel(
                        deeplink.filter,
                    ),
                )

            LinkType.CART ->
                safeNavigate(
                    InboxDirections.actionToCartFragment(
                        cartId = deeplink.filter,
                        origin = NavigationOrigin.ORIGIN_INBOX,
                    ),
                )

            // Plain URL links open inside the app's web view dialog, unlike EXTERNAL_URL, which
            // leaves the app.
            LinkType.URL ->
                openWebUrl(
                    deeplink.url,
                )

            LinkType.TRACK ->
                safeNavigate(
                    InboxDirections.actionToTrackOrder(
                        origin = NavigationOrigin.ORIGIN_INBOX,
                        orderIdArg = deeplink.id.toLong(),
                    ),
                )

            LinkType.MY_PURCHASES ->
                safeNavigate(
                    InboxDirections.actionToMyPurchases(
                        isFromDeeplink = true,
                    ),
                )

            LinkType.EXTERNAL_URL ->
                openExternalUrl(deeplink.url)

            else -> {
            }
        }
    }

    private fun openWebUrl(url: String?) {
        url?.let {
            val fullUrl = if (!it.startsWith("http")) { "${basePreferencesHelper.orDefault("https://www.shop.example")}${it}" } else it
            showWebViewDialog(
                url = fullUrl,
                cookie = "source=app; path=/",
            )
        }
    }

    private fun openExternalUrl(url: String?) {
        url?.let {
            // Nothing opens when the URL is null or the fragment has no context.
            context?.openUrlInChrome(it)
        }
    }

    private fun processNotificationDeeplink(notification: Notification) {
        val deeplink = notification.deeplink

        // A blank deeplink is ignored, so tapping such a notification only reports the click to
        // the view model.
        if (deeplink.isNotBlank()) {
            val uriObj = Uri.parse(deeplink)
            val deeplinkKeyValue = uriObj.getQueryParameter("deep_link_value")
            val dataPaths = uriObj.pathSegments
            // path of the deeplink after the base url and its trailing slash
            val slug = deeplink.drop(basePreferencesHelper.orDefault("https://www.shop.example").length + 1)

            // The branches are checked in order: external URLs first, then login links, then an
            // allowed slug, then an allowed deep_link_value query value, and only when all of
            // these fail is the slug sent to the view model to resolve.
            when {
                deeplink.isExternalUrl() -> openExternalUrl(deeplink)
                // Both conditions are needed: a "deep-link" path segment and a "login" or
                // "verify-account" segment. The email query parameter is passed as an extra and is
                // null when the link has none.
                dataPaths.contains("deep-link") && (dataPaths.contains("login") || dataPaths.contains("verify-account")) ->
                    viewModel.viewModelScope.launch {
                        val bundle =
                            bundleOf(
                                "extra_key_user_email" to
                                    uriObj.getQueryParameter("email"),
                            )
                        // Request code 100 is the value onSuccess checks to recognise this login.
                        viewModel.auth0Client.login(
                            requireContext(),
                            LoginAction.NormalLogin(),
                            requestCode = 100,
                            extraData = bundle,
                            result = resultCallback,
                        )
                    }

                slug.isAllowedPath() -> {
                    openExternalUrl(deeplink)
                }

                deeplinkKeyValue != null && deeplinkKeyValue.isAllowedPath() -> {
                    openExternalUrl(deeplink)
                }

                else -> {
                    // The view model resolves the slug, and its answer comes back on
                    // navigationLinks and is routed by navigateToDeeplink.
                    viewModel.getDeeplink(slug)
                }
            }
        }
    }

    class InboxFragmentResultCallback(
        private val fragment: InboxFragment,
    ) : ResultCallback {
        override fun onSuccess(
            requestCode: Int?,
            data: Bundle?,
        ) {
            when (requestCode) {
                // On success the main activity is started and this activity finished, so the user
                // returns to a fresh main screen; if the fragment is already detached, nothing
                // happens.
                100 -> { // login started from a notification deeplink
                    fragment.context?.let {
                        MainActivity.start(it)
                        fragment.activity?.finish()
                    }
                }
            }
        }

        /**
         * A failed or cancelled login does nothing here, so the user stays on the inbox with no
         * message.
         */
        override fun onFailure(error: Throwable) {}

        override fun onCancel(
            requestCode: Int?,
            extraData: Bundle?,
        ) {}
    }
}
