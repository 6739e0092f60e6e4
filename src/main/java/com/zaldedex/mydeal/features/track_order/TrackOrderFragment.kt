/*
 * Shows a Compose order-tracking screen inside a fragment, wiring it to the navigation arguments
 * and the view model, then asks the view model to check login and load tracking for the order.
 * Login goes through a launcher set statically with setCallback and reports back through
 * requestCallback. Help links open either the dialer or a web view.
 */
package com.zaldedex.mydeal.features.track_order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.binding.FragmentTrackOrderBinding
import app.trackorder.ui.TrackOrderFragmentArgs
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.account.AccountWebViewActivity
import com.zaldedex.mydeal.account.trackorder.TrackOrderScreen
import com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel
import app.ui.extensions.showToast
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import auth.ResultCallback

class TrackOrderFragment :
    Hilt_TrackOrderFragment<FragmentTrackOrderBinding, TrackOrderViewModel>() {

    private val navArgs by navArgs<TrackOrderFragmentArgs>()

    override fun getLayoutId(): Int = R.layout.fragment_track_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ComposeView>(R.id.composeView).apply {
            // Ties disposal to the view lifecycle, so the composition is released with the view
            // even while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TrackOrderScreen(
                        showAll = navArgs.isFromDeeplink,
                        orderId = navArgs.orderIdArg,
                        onBackClick = { findNavController().popBackStack() },
                        onLoginClick = {
                            orderCallback?.launchOrder(
                                navArgs.orderIdArg,
                                requestCallback,
                            )
                        },
                        onHelpItemClick = ::handleLink,
                        model = viewModel
                    )
                }
            }
        }

        // These calls run on every view creation, so returning from the back stack repeats both of
        // them.
        viewModel.isUserLoggedIn(navArgs.orderIdArg)
        viewModel.onTrackOrderClicked(
            orderId = navArgs.orderIdArg,
            origin = navArgs.origin,
            orderStatus = navArgs.orderStatus,
            previewImageUrl = navArgs.imageUrl,
        )
    }

    /**
     * Created at construction, before any login click can hand it to the launcher.
     */
    private val requestCallback = object : ResultCallback {
        override fun onFailure(error: Throwable) {
            showToast(error.message ?: getString(R.string.generic_auth_error))
        }

        override fun onSuccess(
            requestCode: Int?,
            data: Bundle?,
        ) {
            when (requestCode) {
                // Only request code 106 changes state; any other code, or a null one, falls
                // through the `when` with no effect.
                106 -> {
                    // Login request finished: mark the user as logged in
                    viewModel.setUserLoggedIn(true)
                }
            }
        }

        override fun onCancel(requestCode: Int?, extraData: Bundle?) {
            // NO OP
        }
    }

    // Opens the order details for an order and reports back through the callback
    interface OrderLauncher {
        fun launchOrder(orderId: Long, callback: ResultCallback)
    }

    companion object {
        /**
         * Shared by all instances through the companion object; if setCallback was never called,
         * the login click does nothing.
         */
        private var orderCallback: OrderLauncher? = null

        fun setCallback(callback: OrderLauncher) {
            orderCallback = callback
        }
    }

    private fun handleLink(navLink: NavLink) {
        try {
            // For a contact number the filter holds the number: filter 123 gives the URI tel:123,
            // which the dialer opens prefilled without placing a call.
            if (navLink.linkType == LinkType.CONTACT_NUMBER) {
                val contactNumberUri: Uri = Uri.parse("tel:${navLink.filter}")
                val intent = Intent(Intent.ACTION_DIAL, contactNumberUri)
                startActivity(intent)
            } else {
                // Nothing happens if the fragment is detached or the link has no URL.
                activity?.let { activity ->
                    navLink.url?.let { url ->
                        AccountWebViewActivity.start(
                            activity, url, "", true
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures such as no app handling the dial intent; a generic string is shown
            // when the exception has no message.
            showToast(e.localizedMessage ?: getString(R.string.generic_2fa_message))
        }
    }
}
