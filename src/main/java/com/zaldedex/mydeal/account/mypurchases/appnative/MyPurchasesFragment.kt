/*
 * Hosts the my-purchases Compose screen inside this fragment and turns its clicks into navigation,
 * web view launches, downloads or calls on a host callback held in the companion object. Downloads
 * store the URL in pendingUrl. On Android 9 and lower they may go through a storage permission
 * dialog and the permission launcher. openPendingUrl then opens the stored URL and clears it.
 * Login requests hand loginCallback to the host, and a success tagged 107 makes the view model
 * check the login status again.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import analytics.ViewUnmasker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.account.binding.FragmentMyPurchasesBinding
import auth.ResultCallback
import app.ui.extensions.showToast
import com.zaldedex.mydeal.account.AccountWebViewActivity
import com.zaldedex.mydeal.account.R

class MyPurchasesFragment :
    Hilt_MyPurchasesFragment<FragmentMyPurchasesBinding, MyPurchasesViewModel>() {
    /**
     * The host implements this to handle back, order tracking, product opening and login outside
     * this fragment.
     */
    interface MyPurchasesCallback {
        fun onBack()

        fun onTrackOrder(
            id: Long,
            orderStatus: String?,
            imageUrl: String?,
        )

        fun onOrderSelected(id: Int)

        fun onLoginRequested(loginCallback: ResultCallback)
    }

    companion object {
        /**
         * Stored statically, so it is shared by every instance and outlives a single fragment.
         * Each register call replaces the previous one, and while it is null every callback?. call
         * in this class does nothing.
         */
        private var callback: MyPurchasesCallback? = null

        fun register(callback: MyPurchasesCallback) {
            this.callback = callback
        }
    }

    /**
     * Carries the download URL from handleDownload across the permission dialog and request to
     * openPendingUrl, which clears it.
     */
    private var pendingUrl: String? = null

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, before it starts. On denial only a toast is shown and pendingUrl stays set.
     */
    @SuppressLint("InlinedApi")
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openPendingUrl()
            } else {
                showToast(getString(R.string.failed_to_download))
            }
        }

    private val loginCallback =
        object : ResultCallback {
            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?,
            ) {
                // Only a success with request code 107 triggers a recheck; any other code, and
                // every cancel, is ignored.
                if (requestCode == 107) {
                    viewModel.checkLoginStatus()
                }
            }

            override fun onCancel(
                requestCode: Int?,
                extraData: Bundle?,
            ) {
            }

            override fun onFailure(error: Throwable) {
                // Falls back to the generic text when the throwable has no message.
                showToast(
                    error.message ?: getString(R.string.generic_auth_error),
                )
            }
        }

    // Opens the download url, asking for storage permission on Android 9 and lower
    @SuppressLint("InlinedApi")
    private fun handleDownload(urlToUse: String) {
        pendingUrl = urlToUse
        // The URL is stored before the context check, so a detached fragment keeps it for a later
        // openPendingUrl.
        val context = context ?: return
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            showPermissionRationale(context)
        } else {
            openPendingUrl()
        }
    }

    private fun showPermissionRationale(context: Context) {
        // When the permission is already granted the dialog is skipped and the URL opens at once.
        // The dialog has only a positive button, so dismissing it leaves pendingUrl set and opens
        // nothing.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            val dialog =
                AlertDialog.Builder(context)
                    .apply {
                        setMessage(getString(R.string.storage_permission_message))
                        setTitle(getString(R.string.storage_permission_title))
                        setPositiveButton(getString(R.string.storage_permission_button)) { _, _ ->
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }.create()
            dialog.show()
        } else {
            openPendingUrl()
        }
    }

    override fun getLayoutId() = R.layout.fragment_my_purchases

    private fun focusInput() {
        binding.constraintLayout.requestFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val myPurchasesView = view.findViewById<ComposeView>(R.id.composeView)
        myPurchasesView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the screen
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyPurchasesScreen(
                    viewModel = viewModel,
                    onStartShoppingClick = {
                        findNavController().popBackStack()
                    },
                    onBackClick = {
                        callback?.onBack()
                    },
                    onInfoClick = {
                        viewModel.purchasesPage?.let { mandatory ->
                            showOpenInBrowserDialog(mandatory.onHoldReadMoreURL?.url.orEmpty())
                        }
                    },
                    onTrackClick = { id, onHoldUrl, orderStatus, orderImageUrl ->
                        if (onHoldUrl != null) {
                            activity?.let {
                                AccountWebViewActivity.open(it, onHoldUrl, "", true, false)
                            }
                        } else {
                            callback?.onTrackOrder(
                                id = id,
                                orderStatus = orderStatus,
                                imageUrl = orderImageUrl,
                            )
                        }
                    },
                    onDownloadVoucherClick = { url, _ ->
                        handleDownload(url)
                    },
                    onOpenPDPClick = { order ->
                        callback?.onOrderSelected(order.id)
                    },
                    onHelpClick = { url ->
                        activity?.let {
                            AccountWebViewActivity.open(it, url, "", true, false)
                        }
                    },
                    onReviewClick = { url ->
                        activity?.let {
                            // A review entry whose url is null opens nothing.
                            url.url?.let { link ->
                                AccountWebViewActivity.openWithTitle(
                                    it,
                                    link,
                                    "",
                                    true,
                                    false,
                                    true,
                                    getString(R.string.address_page_title),
                                )
                            }
                        }
                    },
                    onDownLoadInvoiceClick = { url, _ ->
                        handleDownload(url)
                    },
                    onShowMoreClick = {
                        viewModel.loadPurchasesDetails()
                    },
                    onLoginClick = {
                        callback?.onLoginRequested(loginCallback)
                    },
                )
            }
        }

        focusInput()
        // Loading starts only when the view model has no page yet, so a page it already holds is
        // reused rather than fetched again.
        if (viewModel.purchasesPage ==
            null
        ) {
            viewModel.checkLoginStatus()
        }

        // Runs on every view creation, not only on the first.
        viewModel.trackScreenOpened()
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    private fun showOpenInBrowserDialog(url: String) {
        // lateinit lets the listener refer to the dialog before it is built; the listener only
        // runs after show, when dialog is assigned.
        lateinit var dialog: AlertDialog

        val listener =
            DialogInterface.OnClickListener { _, which ->
                when (which) {
                    Dialog.BUTTON_POSITIVE -> {
                        activity?.let {
                            AccountWebViewActivity.open(it, url, "", true, false)
                        }
                    }
                    Dialog.BUTTON_NEGATIVE -> {
                        dialog.cancel()
                    }
                }
            }
        val builder =
            AlertDialog
                .Builder(requireContext())
                .apply {
                    setTitle(getString(R.string.open_in_browser_title))
                    setMessage(getString(R.string.open_in_browser_message))
                    setPositiveButton(getString(R.string.open_in_browser_positive), listener)
                    setNegativeButton(getString(R.string.open_in_browser_negative), listener)
                }
        dialog = builder.create()
        dialog.show()
    }

    private fun openPendingUrl() {
        // If the fragment has no context the URL is not opened, yet it is still cleared below.
        context?.let {
            pendingUrl?.let { url ->
                AccountWebViewActivity.open(it, url, "", true, false)
            }
        }
        // Cleared unconditionally so a later permission grant cannot reopen an old URL.
        pendingUrl = null
    }
}
