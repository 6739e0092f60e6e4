/*
 * Hosts the account profile screen as Compose content inside a fragment, sending each tapped item
 * to an activity, a web view, a dialog or the shared EdrListener. onViewCreated runs
 * setupViewModel first, which starts the unread-count observation, collects uiState while the view
 * is started, and fetches EDR details and notifications. It then sets the Compose content and
 * fetches the user session. Login goes through auth0Client with request code 110 and authCallback,
 * whose success path refreshes the session and EDR details. The listener and the sign-up flag live
 * in the companion object, so every instance shares them, and listener calls do nothing until
 * setEdrListener has been given a non-null listener.
 */
package com.zaldedex.mydeal.account.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import auth.ResultCallback
import app.ui.extensions.showToast
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.account.AccountURL
import com.zaldedex.mydeal.account.AccountWebViewActivity
import com.zaldedex.mydeal.account.R
import com.zaldedex.mydeal.account.about.AboutActivity
import com.zaldedex.mydeal.account.myaccount.MyAccountActivity
import com.zaldedex.mydeal.account.security.SecurityActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.account.binding.FragmentProfileBinding
import kotlinx.coroutines.launch
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import session.LoginAction

class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding, ProfileViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_profile

    /**
     * Callbacks for actions the host handles instead of this fragment. Every call site uses a safe
     * call, so with no listener set these actions are silently skipped.
     */
    interface EdrListener {
        fun onEdrCardAction(edrNumber: String)

        fun onMyPurchases()

        fun onAccountDeletionChanged(isAccountDeleted: Boolean)

        fun onNotificationInbox()

        fun onAddressBook()

        fun onCreateEdrAccount()
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only RESULT_OK is examined, and the deletion flag wins: if
     * both extras are true, only onAccountDeletionChanged(true) runs and the session is not
     * refetched.
     */
    private val myAccountLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data?.getBooleanExtra("my_account_deleted", false) == true) {
                    edrListener?.onAccountDeletionChanged(true)
                } else if (data?.getBooleanExtra("my_account_updated", false) == true) {
                    viewModel.fetchUserSession()
                }
            }
        }

    /**
     * Cached so showEdrErrorDialog builds the dialog once and reuses that instance afterward.
     */
    private var edrErrorDialog: AlertDialog? = null

    /**
     * Read only by the purchases, wallet and payment branches; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var basePreferencesHelper: EnvironmentSettings

    private val authCallback =
        object : ResultCallback {
            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?,
            ) {
                // Only 110, the code performLogIn passes, triggers a refresh. A missing bundle or
                // key reads as false for the sign-up flag.
                if (requestCode == 110) {
                    isSignUp = data?.getBoolean("extra_key_signup") ?: false
                    viewModel.fetchUserSession()
                    viewModel.fetchEdrDetails()
                }
            }

            override fun onCancel(
                requestCode: Int?,
                extraData: Bundle?,
            ) {
                // Cancel, dismiss and failure all clear loading; the success path leaves that to
                // the refreshed session state.
                viewModel.setLoading(false)
            }

            override fun onDismissed(
                requestCode: Int?,
                data: Bundle?,
            ) {
                super.onDismissed(requestCode, data)
                viewModel.setLoading(false)
            }

            override fun onFailure(error: Throwable) {
                viewModel.setLoading(false)
                // Falls back to the generic auth string when the throwable has no message.
                showToast(error.message ?: getString(R.string.generic_auth_error))
            }
        }

    companion object {
        /**
         * Companion storage is shared by all instances and outlives a single fragment's view.
         */
        private var edrListener: EdrListener? = null

        // Set after a sign-up login; consumed once the session reports logged in.
        private var signUp: Boolean = false

        fun setEdrListener(edrListener: EdrListener?) {
            this.edrListener = edrListener
        }

        /**
         * Set true by authCallback after a sign-up login and reset to false by the uiState
         * collector in setupViewModel.
         */
        var isSignUp: Boolean
            get() = Companion.signUp
            set(value) {
                Companion.signUp = value
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        view.findViewById<ComposeView>(R.id.composeView).apply {
            // Ties the composition to the view's lifecycle, so it is disposed when the view is
            // destroyed even if the fragment instance survives, for example on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ProfileScreen(
                        viewModel = viewModel,
                        onItemClick = { handleProfileItem(it) },
                        onLogInClick = { performLogIn() },
                        onAlertClick = { showEdrErrorDialog() },
                    )
                }
            }
        }
        viewModel.fetchUserSession()
    }

    private fun handleProfileItem(item: ProfileItem) {
        // Runs for every item, including those that fall to the empty else branch.
        viewModel.onItemClick(item)
        when (item) {
            ProfileItem.MY_ACCOUNT -> {
                myAccountLauncher
                    .launch(Intent(context, MyAccountActivity::class.java))
            }

            ProfileItem.NOTIFICATION_INBOX -> {
                edrListener?.onNotificationInbox()
            }

            ProfileItem.EDR_CREATE_ACCOUNT -> {
                edrListener?.onCreateEdrAccount()
            }

            ProfileItem.ADDRESS_BOOK -> {
                edrListener?.onAddressBook()
            }

            ProfileItem.MY_PURCHASES -> {
                // The tracked URL joins the configured base, or the default when none is set, with
                // the AccountURL path; navigation itself goes to the listener.
                viewModel.trackUrlLink("my purchases", "${basePreferencesHelper.orDefault("https://www.shop.example")}/${AccountURL.MY_PURCHASES.url}")
                edrListener?.onMyPurchases()
            }

            ProfileItem.MY_WALLET -> {
                viewModel.trackUrlLink("my wallet", "${basePreferencesHelper.orDefault("https://www.shop.example")}/${AccountURL.MY_WALLET.url}")
                AccountWebViewActivity.start(requireContext(), AccountURL.MY_WALLET)
            }

            ProfileItem.MY_PAYMENT -> {
                viewModel.trackUrlLink("my payment methods", "${basePreferencesHelper.orDefault("https://www.shop.example")}/${AccountURL.PAYMENT_METHODS.url}")
                AccountWebViewActivity.start(requireContext(), AccountURL.PAYMENT_METHODS)
            }

            ProfileItem.ABOUT -> {
                AboutActivity.start(requireContext())
            }

            ProfileItem.SECURITY -> {
                SecurityActivity.start(requireContext())
            }

            // Help centre and help support share this URL and the "help" tracking label and differ
            // only in the web view title.
            ProfileItem.HELP_CENTER -> {
                val url = "https://help.shop.example/hc/en-us"
                viewModel.trackUrlLink("help", url)
                AccountWebViewActivity.start(requireContext(), url, getString(R.string.title_help_centre))
            }

            ProfileItem.HELP_SUPPORT -> {
                val url = "https://help.shop.example/hc/en-us"
                viewModel.trackUrlLink("help", url)
                AccountWebViewActivity.start(requireContext(), url, getString(R.string.title_help_support))
            }

            ProfileItem.SIGN_OUT -> {
                // Non-cancelable, so only the two buttons close it; the cancel button's handler
                // does nothing.
                MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
                    .setMessage(getString(R.string.sign_out_message))
                    .setPositiveButton(getString(R.string.sign_out_confirm), ::onSignOutConfirmed)
                    .setNegativeButton(getString(R.string.sign_out_cancel), ::onSignOutCancelled)
                    .setCancelable(false)
                    .show()
            }

            // Link and unlink both pass edrLinkId to the same listener method, leaving the
            // listener to tell them apart.
            ProfileItem.EDR_LINK_CARD -> edrListener?.onEdrCardAction(viewModel.edrLinkId)
            ProfileItem.EDR_UNLINK_CARD -> edrListener?.onEdrCardAction(viewModel.edrLinkId)
            else -> {}
        }
    }

    private fun onSignOutConfirmed(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        viewModel.trackTextLink("sign out")
        viewModel.logOut()
    }

    private fun onSignOutCancelled(
        dialogInterface: DialogInterface,
        which: Int,
    ) = Unit

    private fun performLogIn() {
        viewModel.trackTextLink("login")
        // Runs in viewModelScope rather than the view's scope. Loading is set true before the
        // login call and is cleared by authCallback on cancel, dismiss or failure.
        viewModel.viewModelScope.launch {
            viewModel.setLoading(true)
            viewModel.auth0Client.login(requireContext(), LoginAction.NormalLogin(), 110, result = authCallback)
        }
    }

    private fun setupViewModel() {
        viewModel.observeUnreadCount()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts with a new collect
            // when it is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        if (state.isLoggedIn && ProfileFragment.isSignUp) {
                            // Cleared before notifying, so later emissions while logged in don't
                            // fire the callback again.
                            ProfileFragment.isSignUp = false
                            edrListener?.onAccountDeletionChanged(false)
                        }
                    }
                }
            }
        }
        // These fetches run on every view creation, after the collector has been launched.
        viewModel.fetchEdrDetails()
        viewModel.fetchNotificationMessages()
    }

    private fun showEdrErrorDialog() {
        // An existing dialog is dismissed and shown again, bringing the cached instance back.
        // Otherwise one is built only if the fragment still has a context, so nothing appears when
        // it is detached.
        edrErrorDialog?.let {
            it.dismiss()
            it.show()
        } ?: run {
            context?.let {
                AlertDialog
                    .Builder(it)
                    .setTitle(getString(R.string.edr_error_title))
                    .setMessage(getString(R.string.edr_error_message))
                    .setPositiveButton(getString(R.string.edr_error_retry), ::onEdrRetry)
                    .setNegativeButton(getString(R.string.edr_error_dismiss), ::onEdrDismiss).also { alertDialogeBuilder ->
                        edrErrorDialog = alertDialogeBuilder.create()
                        // Stored before showing, so later calls take the reuse branch above.
                        edrErrorDialog?.show()
                    }
            }
        }
    }

    private fun onEdrRetry(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        // Retry refetches EDR details, and the dialog then closes.
        viewModel.fetchEdrDetails()
        edrErrorDialog?.dismiss()
    }

    private fun onEdrDismiss(
        dialogInterface: DialogInterface,
        which: Int,
    ) {
        // Closes the dialog without refetching; the cached instance stays for the next error.
        edrErrorDialog?.dismiss()
    }
}
