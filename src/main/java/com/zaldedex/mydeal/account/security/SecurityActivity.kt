/*
 * Hosts the account security settings as a Compose activity with two navigation destinations: a
 * list of security items and a two-step verification detail screen. onCreate subscribes to the
 * view model's state stream on the UI scheduler, and each event is copied into Compose state
 * holders (the loading flag, the item list and the phone subtitle), which the composables read to
 * recompose. Clicking an item either opens an account web view or runs the view model's
 * authenticate call. A successful authentication then reloads customer info or navigates to the
 * second route. The subscription lives in a CompositeDisposable that is disposed in onDestroy, and
 * the first customer info request is issued only after subscribing.
 */
package com.zaldedex.mydeal.account.security

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import auth.ResultCallback
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.mydeal.account.AccountURL
import com.zaldedex.mydeal.account.AccountWebViewActivity
import com.zaldedex.mydeal.account.R
import com.zaldedex.mydeal.account.security.screen.SecurityScreen
import com.zaldedex.mydeal.account.security.screen.TwoStepSecurityScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import app.rx.schedulers2.SchedulerProvider
import session.LoginAction
import timber.log.Timber

/**
 * Account security settings: password and two-step verification.
 */
@AndroidEntryPoint
class SecurityActivity : Hilt_SecurityActivity() {

    @Inject
    lateinit var scheduler: SchedulerProvider

    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings
    /**
     * Only enableMFA and navigateToSecurityEnabled assign this, each setting it to the lifecycle
     * scope just before launching; reading it before either has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * The route strings are used both to declare the NavHost destinations and in the navigate
     * calls, so the two uses must stay identical.
     */
    private val firstRoute = "first"
    private val secondRoute = "second"
    /**
     * Holds the single view model state subscription so that onDestroy can end it.
     */
    private val disposables = CompositeDisposable()

    private val viewModel: SecurityViewModel by viewModels()

    /**
     * A snapshot state list read by SecurityScreen; the clear and add calls in
     * refreshSecurityItems trigger recomposition of the list.
     */
    private var securityItems = mutableStateListOf<SecurityItemType>()
    /**
     * Holds the phone number shown on the two-step screen, set to an empty string when the view
     * model's phoneNumber is null.
     */
    private var subtitleState = mutableStateOf("")
    /**
     * Starts true so the overlay covers the screen until the first state event clears it; a Reset
     * event sets it back to true.
     */
    private var loadingState = mutableStateOf(true)

    /**
     * Registered as a property initializer because the activity result API needs registration
     * before the activity starts. Every result, whatever its result code, reloads customer info
     * with refresh = true; only the ADD_PASSWORD click launches through it.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.getCustomerInfo(refresh = true)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is set before subscribing; the composables read the state holders, which the
        // subscription fills in later.
        setContent { SecurityApp() }

        // Observe viewModel
        observeViewModelState()
        // Initial load with refresh = false, unlike the refresh = true request made after
        // returning from the add-password web view.
        viewModel.getCustomerInfo(refresh = false)
        viewModel.trackPageView()
    }

    @Composable
    fun SecurityApp() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first in the Box so the loading overlay declared after it is layered on top.
            SecurityNavHost(rememberNavController())

            if (loadingState.value) {
                Column(
                    modifier = Modifier
                ) {
                    // The 50dp spacer keeps the top strip of the screen outside the
                    // click-swallowing overlay, so that strip still takes touches while loading.
                    Spacer(modifier = Modifier.height(50.dp))
                    // Full-screen overlay that swallows clicks while loading
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {},
                        verticalArrangement = Arrangement.Center
                    ) {
                        // This tinted band holds the progress bar and text, centered vertically by
                        // the parent's Arrangement.Center.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = colorResource(id = R.color.heroLowDarken50))
                        ) {
                            LinearProgressIndicator(
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.primary),
                                trackColor = colorResource(R.color.spinnerTrack)
                            )
                            BasicText(
                                text = stringResource(R.string.please_wait),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(id = R.dimen.default_padding_large_24),
                                        top = dimensionResource(id = R.dimen.default_padding_normal_16),
                                        bottom = dimensionResource(id = R.dimen.default_padding_small_8)
                                    ),
                                style = TextStyle(
                                    color = colorResource(R.color.font_secondary),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = appFontFamily,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SecurityNavHost(navController: NavHostController) {
        NavHost(
            navController = navController,
            startDestination = firstRoute
        ) {
            // Item clicks receive the navController so the handlers and the view model events they
            // cause can navigate to the second route.
            composable(firstRoute) {
                SecurityScreen(
                    securityItems,
                    onItemClick = { item ->
                        handleItemClick(item, navController)
                    },
                    onBackClick = { finish() }
                )
            }
            composable(secondRoute) {
                // Reads subtitleState.value, so this screen recomposes whenever
                // refreshSecurityItems changes the phone number.
                TwoStepSecurityScreen(
                    phoneNumber = subtitleState.value,
                    onChangeMobileNumberClick = { viewModel.updatePhoneNumber(this@SecurityActivity, navController) },
                    onDisableClick = { showDisableTwoStepDialog(navController) },
                    onBackClick = { navController.popBackStack() }
                )
            }
        }
    }

    /**
     * Every onNext branch except Reset clears the loading flag. By Rx rules an onError ends the
     * subscription, so after an error no later events reach this screen until the activity is
     * recreated.
     */
    private fun observeViewModelState() {
        disposables.add(
            viewModel.state
                .observeOn(scheduler.ui())
                .subscribeBy(
                    onError = { throwable ->
                        Timber.d(throwable)
                        loadingState.value = false
                        Toast.makeText(
                            this@SecurityActivity,
                            getString(R.string.generic_2fa_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    onNext = { state ->
                        when (state) {
                            is SecurityEvent.Reset -> {
                                // Reset marks a new request in flight and brings the overlay back.
                                loadingState.value = true
                            }

                            is SecurityEvent.UpdateUserDetails -> {
                                loadingState.value = false
                                refreshSecurityItems()

                                // The back stack is forced and the info dialog shown only when the
                                // event asks for it and the reloaded phone number is null or
                                // empty. With a phone number present, only the items are
                                // refreshed. A null navController skips the pop, but the dialog
                                // still appears.
                                if (state.isForcePopBackstack) {
                                    if (viewModel.phoneNumber.isNullOrEmpty()) {
                                        state.navController?.popBackStack()
                                        showInfoDialog()
                                    }
                                }
                            }

                            is SecurityEvent.ForcePopBackstack -> {
                                loadingState.value = false
                                // Loading ends before the dialog appears; the dialog's only button
                                // pops the back stack and rebuilds the item list.
                                showSessionDialog(state.navController)
                            }

                            is SecurityEvent.ForceNavigateToVerifiedScreen -> {
                                loadingState.value = false
                                // Navigation happens before the refresh, but the second screen
                                // still shows the new phone number because it reads subtitleState,
                                // which refreshSecurityItems updates right after.
                                state.navController.navigate(secondRoute)
                                refreshSecurityItems()
                            }

                            is SecurityEvent.ShowErrorMessage -> {
                                loadingState.value = false
                                // Falls back to the generic message when the event carries no
                                // text.
                                val msg = state.message
                                    ?: getString(R.string.generic_2fa_message)
                                Toast.makeText(this@SecurityActivity, msg, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                )
        )
    }

    /**
     * Always rebuilds exactly two items from current view model fields. The first is
     * CHANGE_PASSWORD when mfaEnabled is true, else ADD_PASSWORD. The second is
     * TWO_STEP_VERIFICATION when phoneNumber is null or empty, else
     * TWO_STEP_VERIFICATION_NO_SUBTITLE. For example, mfaEnabled false with phoneNumber null gives
     * [ADD_PASSWORD, TWO_STEP_VERIFICATION] and an empty subtitle. Clearing first keeps repeated
     * refreshes from adding duplicates.
     */
    private fun refreshSecurityItems() {
        val subtitle = viewModel.phoneNumber
        subtitleState.value = subtitle ?: ""
        securityItems.clear()
        if (viewModel.mfaEnabled) {
            securityItems.add(SecurityItemType.CHANGE_PASSWORD)
        } else {
            securityItems.add(SecurityItemType.ADD_PASSWORD)
        }

        if (subtitle.isNullOrEmpty()) {
            securityItems.add(SecurityItemType.TWO_STEP_VERIFICATION)
        } else {
            securityItems.add(SecurityItemType.TWO_STEP_VERIFICATION_NO_SUBTITLE)
        }
    }

    /**
     * Both password items open the account web view. TWO_STEP_VERIFICATION authenticates and then
     * reloads customer info, while TWO_STEP_VERIFICATION_NO_SUBTITLE authenticates and goes
     * straight to the detail route. Any other item type does nothing.
     */
    private fun handleItemClick(item: SecurityItemType, navController: NavHostController) {
        when (item) {
            SecurityItemType.CHANGE_PASSWORD -> {
                // The tracked URL joins the environment base address, or the fallback passed to
                // orDefault, with the AccountURL path using "/".
                viewModel.trackLink(
                    "change password",
                    "${basePreferencesHelper.orDefault("https://www.shop.example")}/${AccountURL.CHANGE_PASSWORD.url}"
                )
                // Started without the result launcher, so returning from this web view does not
                // reload customer info.
                AccountWebViewActivity.start(
                    this,
                    AccountURL.CHANGE_PASSWORD
                )
            }

            SecurityItemType.ADD_PASSWORD -> {
                viewModel.trackLink(
                    "add password",
                    "${basePreferencesHelper.orDefault("https://www.shop.example")}/${AccountURL.ADD_PASSWORD.url}"
                )
                // Uses the result launcher so that closing the web view, whatever its result,
                // triggers a refreshed load.
                resultLauncher.launch(
                    AccountWebViewActivity.createIntent(
                        this,
                        AccountURL.ADD_PASSWORD
                    )
                )
            }

            SecurityItemType.TWO_STEP_VERIFICATION -> {
                enableMFA(navController)
            }

            SecurityItemType.TWO_STEP_VERIFICATION_NO_SUBTITLE -> {
                navigateToSecurityEnabled(navController)
            }

            else -> Unit
        }
    }

    /**
     * Runs authenticate on the lifecycle coroutine scope, so the work is cancelled when the
     * lifecycle is destroyed. The exception handler turns uncaught exceptions from authenticate
     * into the generic toast. onCancel does nothing, leaving the screen as it was.
     */
    private fun enableMFA(navController: NavHostController) {
        coroutineScope = lifecycle.coroutineScope
        coroutineScope.launch(CoroutineExceptionHandler { _, _ ->
            Toast.makeText(
                this,
                getString(R.string.generic_2fa_message),
                Toast.LENGTH_SHORT
            ).show()
        }) {
            viewModel.authenticate(
                context = this@SecurityActivity,
                authType = LoginAction.NormalLogin(),
                requestCode = null,
                addRememberMe = true,
                callback = object : ResultCallback {
                    override fun onSuccess(requestCode: Int?, data: Bundle?) {
                        // Passes navController into the reload; the state branches that navigate
                        // use a navController carried on the event rather than this local one.
                        viewModel.getCustomerInfo(navController)
                    }

                    override fun onCancel(requestCode: Int?, extraData: Bundle?) {
                    }

                    override fun onFailure(error: Throwable) {
                        Toast.makeText(
                            this@SecurityActivity,
                            getString(R.string.generic_2fa_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
    }

    /**
     * Same authentication flow as enableMFA, but success navigates directly to the second route
     * without reloading customer info.
     */
    private fun navigateToSecurityEnabled(navController: NavHostController) {
        coroutineScope = lifecycle.coroutineScope
        coroutineScope.launch(CoroutineExceptionHandler { _, _ ->
            Toast.makeText(
                this,
                getString(R.string.generic_2fa_message),
                Toast.LENGTH_SHORT
            ).show()
        }) {
            viewModel.authenticate(
                context = this@SecurityActivity,
                authType = LoginAction.NormalLogin(),
                requestCode = null,
                addRememberMe = true,
                callback = object : ResultCallback {
                    override fun onSuccess(requestCode: Int?, data: Bundle?) {
                        navController.navigate(secondRoute)
                    }

                    override fun onCancel(requestCode: Int?, extraData: Bundle?) {
                    }

                    override fun onFailure(error: Throwable) {
                        Toast.makeText(
                            this@SecurityActivity,
                            getString(R.string.generic_2fa_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
    }

    /**
     * Not cancelable, so only the two buttons close it; only the positive button calls disableMFA,
     * passing navController for any later navigation.
     */
    private fun showDisableTwoStepDialog(navController: NavHostController) {
        MaterialAlertDialogBuilder(this, R.style.Theme_App_Dialog)
            .setTitle(getString(R.string.turn_off_2_step_verification))
            .setMessage(getString(R.string.highly_recommended_to_keep_you_safe))
            .setPositiveButton(
                getString(R.string.yes_turn_off_2_step_verification)
            ) { _, _ ->
                viewModel.disableMFA(this, navController)
            }
            .setNegativeButton(getString(R.string.no_keep_2_step_verification_turned_on)) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * Follows the same non-cancelable pattern; only the positive button calls deactivateAccount.
     */
    private fun showDeactivateDialog(navController: NavHostController) {
        MaterialAlertDialogBuilder(this, R.style.Theme_App_Dialog)
            .setTitle(getString(R.string.deactivate_account))
            .setMessage(getString(R.string.are_you_sure_you_wish_to_deactivate))
            .setPositiveButton(getString(R.string.yes_deactivate)) { _, _ ->
                viewModel.deactivateAccount(this, navController)
            }
            .setNegativeButton(getString(R.string.no_keep_my_account_active)) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * Shown after the forced pop from UpdateUserDetails, with one button that only dismisses it.
     */
    private fun showInfoDialog() {
        MaterialAlertDialogBuilder(this, R.style.Theme_App_Dialog)
            .setMessage(getString(R.string.password_is_associated_with_your_account_successfully))
            .setPositiveButton(getString(R.string.got_it)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Not cancelable, so the user must press the single button. Pressing it pops the back stack
     * and rebuilds the items from whatever the view model holds at that moment.
     */
    private fun showSessionDialog(navController: NavController) {
        MaterialAlertDialogBuilder(this, R.style.Theme_App_Dialog)
            .setTitle(getString(R.string.session_expired))
            .setMessage(getString(R.string.sorry_your_session_has_expired_please_log_in_again))
            .setPositiveButton(getString(R.string.logout)) { _, _ ->
                navController.popBackStack()
                refreshSecurityItems()
            }
            .setCancelable(false)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the state subscription, so later events no longer change this activity's
        // state or show toasts.
        disposables.dispose()
    }

    companion object {
        /**
         * Starts the activity with no extras; it loads its own data in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SecurityActivity::class.java))
        }
    }
}
