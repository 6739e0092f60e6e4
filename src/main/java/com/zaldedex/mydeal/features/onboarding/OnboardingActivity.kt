/*
 * Runs the onboarding flow. It reads the login and notification flags from the launching intent,
 * has the view model build the screen list, and renders the Compose screen, whose buttons call
 * back into this activity. Login goes through the auth client with a callback that sets the
 * loading flag and advances on success. A permission result, a skip, or coming back from settings
 * with notifications on also advances, through onContinue. onContinue either moves the view model
 * one step or, on the last screen, marks onboarding finished and opens the main activity.
 */
package com.zaldedex.mydeal.features.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.ui.extensions.isNotificationsEnabled
import app.ui.extensions.showToast
import auth.ResultCallback
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.ui.OnboardingScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import session.LoginAction

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate, where a missing extra falls
         * back to false.
         */
        fun start(
            context: Context,
            isLoggedIn: Boolean,
            isNotificationEnabled: Boolean
        ) {
            val intent =
                Intent(context, OnboardingActivity::class.java).apply {
                    putExtra("isLoggedIn", isLoggedIn)
                    putExtra("isNotificationEnabled", isNotificationEnabled)
                }
            context.startActivity(intent)
        }
    }

    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * Every outcome updates the loading flag, and only success advances the flow. Failure shows
     * the error's message, or a generic string when the message is null.
     */
    private val loginCallback =
        object : ResultCallback {
            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?
            ) {
                viewModel.setLoading(false)
                onContinue()
            }

            override fun onPending(
                requestCode: Int?,
                extraData: Bundle?
            ) {
                viewModel.setLoading(true)
            }

            override fun onCancel(
                requestCode: Int?,
                extraData: Bundle?
            ) {
                super.onCancel(requestCode, extraData)
                viewModel.setLoading(false)
            }

            override fun onFailure(error: Throwable) {
                viewModel.setLoading(false)
                showToast(
                    error.message ?: getString(R.string.generic_auth_error)
                )
            }
        }

    private fun startLogin() {
        // Launched in lifecycleScope, so the call is tied to this activity's lifecycle. The
        // callback below receives the result.
        lifecycleScope.launch {
            viewModel.auth0LoginClient.login(
                this@OnboardingActivity,
                LoginAction.NormalLogin(),
                108,
                result = loginCallback
            )
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts. The
     * result lambda ignores whether the permission was granted and advances either way.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onContinue()
        }

    private fun openMain() {
        MainActivity.start(this@OnboardingActivity)
        finish()
    }

    /**
     * With screens LOGIN, NOTIFICATION, LOCATION at step 2, this saves the finished flag and opens
     * main. At step 0 it moves to step 1.
     */
    private fun onContinue() {
        if (viewModel.isLastScreen()) {
            viewModel.completeOnboarding()

            openMain()
        } else {
            viewModel.next()
        }
    }

    /**
     * Opens this package's notification settings page. Coming back from it runs onResume, which
     * rechecks whether notifications are on.
     */
    private fun openNotificationSettings() {
        val panel =
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(panel)
    }

    private fun requestNotificationPermission() {
        // Before API 33 notifications need no runtime permission, so the settings page is the only
        // route.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // When a rationale is due, the user is sent to the system settings instead of the prompt.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this@OnboardingActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                openNotificationSettings()
            }
        } else {
            openNotificationSettings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isLoggedIn = intent.getBooleanExtra("isLoggedIn", false)
        val isNotificationEnabled = intent.getBooleanExtra("isNotificationEnabled", false)

        // The view model survives recreation, so calling this again rebuilds the list and leaves
        // the current step as it is.
        viewModel.initScreens(isLoggedIn, isNotificationEnabled)

        setContent {
            OnboardingScreen(
                onLoginClick = ::startLogin,
                onAllowNotificationsClick = ::requestNotificationPermission,
                onSkipClicked = ::onContinue,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Only while the notification step is shown: if the user enabled notifications elsewhere,
        // such as in settings, the step is skipped forward.
        if (viewModel.getCurrentScreen() == OnboardingScreenType.ONBOARDING_NOTIFICATION) {
            if (isNotificationsEnabled()) {
                onContinue()
            }
        }
    }
}
