/*
 * Gates app start-up: it installs the system splash screen, plays a looping Lottie loader and
 * waits for SplashViewModel to decide where to go. The view model emits SplashAction values on an
 * Rx stream, and handleState turns each one into a dialog, a login flow, or a start of
 * MainActivity followed by finish(). A second path runs through LiveData: when the can-proceed
 * flag turns true, the activity picks onboarding or the main screen. The launching intent's URI
 * goes to the view model before start() runs, and links from the view model's deep-link use case
 * jump straight to MainActivity.
 */
package com.zaldedex.mydeal.features.splash

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import auth.ResultCallback
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldedex.module.common.ui.theme.SplashScreenTheme
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity
import com.raltetia.roktsdk.Rokt
import app.util2.showConfirmDialog
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import session.LoginAction
import timber.log.Timber
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.isNotificationsEnabled
import app.ui.extensions.orDefault
import app.ui.extensions.showToast

/**
 * Most exit paths start another activity or a browser and then call finish(), so the splash does
 * not stay on the back stack.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseSplashActivity() {
    /**
     * Injected settings whose orDefault value supplies the URL that the maintenance and
     * service-unavailable dialogs open.
     */
    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    private val viewModel: SplashViewModel by viewModels()

    companion object {
        /** Request code passed to the login flow. */
        const val RC_AUTH = 100
    }

    /**
     * Receives the result of the login started for ShowLandingScreen. Cancel is ignored, so the
     * user stays on the splash.
     */
    private val authCallback =
        object : ResultCallback {
            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?,
            ) = if (requestCode == RC_AUTH) {
                MainActivity.start(this@SplashActivity)
                finish()
            } else {
                Unit
            }

            override fun onCancel(
                requestCode: Int?,
                extraData: Bundle?,
            ) {
            }

            // Shows the error's own message when it has one, otherwise a generic auth error
            // string.
            override fun onFailure(error: Throwable) {
                showToast(error.message ?: getString(R.string.generic_auth_error))
            }
        }

    private object ExitAnimationListener : SplashScreen.OnExitAnimationListener {
        override fun onSplashScreenExit(viewSplash: SplashScreenViewProvider) {
            // Removes the system splash view as soon as it exits, with no custom exit animation.
            viewSplash.remove()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the system splash screen and remove its view when it exits
        val splashScreen = installSplashScreen()
        splashScreen.setOnExitAnimationListener(ExitAnimationListener)
        // installSplashScreen runs before super.onCreate, as the androidx splash screen library
        // requires.
        super.onCreate(savedInstanceState)
        registerAppsFlyerDeferredDeepLinkCallback()
        // The URI may be null when the app was launched normally. It is handed over before start()
        // so the view model already holds it.
        viewModel.setDeepLink(intent.data)
        Rokt.init("YOUR_ROKT_TAG_ID", "1.51.0", this)
        setContent {
            SplashScreenTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    SplashScreen()
                }
            }
        }

        // Subscribing before start() means actions emitted while start() runs reach handleState
        // during a live subscription.
        setUpViewModelsObserver()
        viewModel.trackScreenView()
        viewModel.start()
    }

    @Composable
    fun Loader() {
        // The composition loads asynchronously and is null until it is ready. Its animated
        // progress drives the LaunchedEffect below.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_lottie_two))
        val progress by animateLottieCompositionAsState(composition)

        LottieAnimation(
            composition = composition,
            modifier =
                Modifier
                    .size(353.dp)
                    .offset(x = (-1).dp, y = (-1).dp),
            speed = 1.8f,
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Inside,
        )

        // The effect restarts on every progress change. When progress hits 1f, it sets the
        // logged-in LiveData to true once; the inequality check stops repeated writes of the same
        // value.
        LaunchedEffect(progress) {
            if (progress == 1f && viewModel.getLoggedInLiveData().value != true) {
                viewModel.getLoggedInLiveData().value = true
            }
        }
    }

    @Composable
    fun SplashScreen() {
        // getSplashIcon returns -1 when there is no background drawable. Any other value is used
        // as a drawable resource, painted to fill the height.
        Box(
            modifier =
                if (viewModel.getSplashIcon() != -1) {
                    // A background image is configured, draw it behind the loader
                    Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .paint(
                            painter = painterResource(viewModel.getSplashIcon()),
                            contentScale = ContentScale.FillHeight,
                        )
                } else {
                    // With no background image, the box just wraps the loader.
                    Modifier.wrapContentSize()
                },
            contentAlignment = Alignment.Center,
        ) {
            Loader()
        }
    }

    /**
     * =================================================
     * Private functions
     * =================================================
     */

    private fun handleState(state: SplashAction) {
        // Called on the UI scheduler from the state stream, so dialogs and activity starts run on
        // the main thread.
        when (state) {
            is SplashAction.ShowErrorMessage -> {
                // Non-cancellable error dialog. Try again only calls refreshAppStatus and does not
                // finish, so the splash stays up and waits for the next action.
                showConfirmDialog(
                    this,
                    isCancellable = false,
                    title = getString(R.string.common_app_dialog_error_title),
                    message = state.message ?: getString(R.string.generic_error),
                    primaryBtnText = getString(R.string.common_app_dialog_button_label_try_again),
                    primaryAction = {
                        viewModel.refreshAppStatus()
                    },
                )
            }

            is SplashAction.ShowLandingScreen -> {
                // Only the "email" string is forwarded, under a different key. A null bundle or a
                // missing email gives null extras.
                val extras =
                    state.bundle?.getString("email")?.let {
                        bundleOf("extra_key_user_email" to it)
                    }
                // The login runs in the view model's coroutine scope, and its result comes back
                // through authCallback tagged with RC_AUTH.
                viewModel.viewModelScope.launch {
                    viewModel.auth0Client.login(
                        context = this@SplashActivity,
                        action = LoginAction.NormalLogin(),
                        requestCode = RC_AUTH,
                        extraData = extras,
                        result = authCallback,
                    )
                }
            }

            is SplashAction.ShowEDRScreen -> {
                MainActivity.startWithEdrRedirect(this, true)
                finish()
            }

            is SplashAction.OpenBrowser -> {
                // A null URI does nothing and leaves the splash open. Otherwise the URI is wrapped
                // as an EXTERNAL_URL NavLink for MainActivity to handle.
                state.uri?.let {
                    MainActivity.startWithNavLink(
                        this,
                        NavLink(
                            LinkType.EXTERNAL_URL,
                            0,
                            it.toString(),
                            null,
                        ),
                    )
                    finish()
                }
            }

            is SplashAction.HandleUniversalDeepLink -> {
                // A null navlink still opens MainActivity with a LinkType.NONE link, so both
                // branches close the splash.
                state.navlink?.let {
                    MainActivity.startWithNavLink(
                        this,
                        it,
                    )
                } ?: run {
                    MainActivity.startWithNavLink(
                        this,
                        NavLink(
                            LinkType.NONE,
                            0,
                            null,
                            null,
                        ),
                    )
                }
                finish()
            }

            is SplashAction.Continue -> {
                // Registers the deep-link observer again.
                registerAppsFlyerDeferredDeepLinkCallback()
            }

            is SplashAction.ShowUpdatePrompt -> {
                showUpdatePrompt(state)
            }

            is SplashAction.ShowMaintenancePrompt -> {
                showMaintenancePrompt(state)
            }

            is SplashAction.Skip -> {
                showServiceUnavailablePrompt()
            }
        }
    }

    /**
     * The callback ignores null links. A non-null link opens MainActivity with it and finishes the
     * splash.
     */
    private fun registerAppsFlyerDeferredDeepLinkCallback() {
        viewModel.getDeepLinkUseCase().observeDeepLinks {
            it?.let { navLink ->
                MainActivity.startWithNavLink(this, navLink)
                finish()
            }
        }
    }

    /**
     * onError only logs, so an error ends the subscription and no further actions are handled. The
     * subscription is added to the base class's disposables.
     */
    private fun setUpViewModelsObserver() {
        // Observe splash screen state changes
        viewModel
            .state
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = ::handleState,
                onError = { Timber.d(it) },
            ).addTo(disposables)

        // Pushes the current notification setting to the view model before the can-proceed
        // observer can fire.
        updateNotificationStatus()
        // The observer is bound to this activity's lifecycle, and false values are ignored.
        viewModel.getCanProceedLiveData().observe(
            this,
            Observer { isLoaded ->
                if (isLoaded) {
                    val isLoggedIn = viewModel.getForceUpdateLiveData().value ?: false
                    val isNotificationsEnabled = isNotificationsEnabled()

                    // Go to onboarding when the view model asks for it, otherwise to the main screen
                    if (viewModel.shouldRequestNotifications(isLoggedIn, isNotificationsEnabled)) {
                        OnboardingActivity.start(this, isLoggedIn, isNotificationsEnabled)
                    } else {
                        MainActivity.start(this)
                    }
                    finish()
                }
            },
        )
    }

    /**
     * Non-cancellable maintenance dialog. A blank server message falls back to the default string
     * resource.
     */
    private fun showMaintenancePrompt(prompt: SplashAction.ShowMaintenancePrompt) {
        showConfirmDialog(
            this,
            isCancellable = false,
            title = getString(R.string.dialog_maintenance_title),
            message =
                if (prompt.message.isBlank()) {
                    getString(R.string.dialog_maintenance_message)
                } else {
                    prompt.message
                },
            primaryBtnText = getString(R.string.dialog_maintenance_btn_positive),
            primaryAction = {
                it.dismiss()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(basePreferencesHelper.orDefault("https://www.shop.example")),
                    ),
                )
                finish()
            },
        )
    }

    /**
     * Same flow as the maintenance dialog but with fixed text: the button opens the configured URL
     * in a browser, then closes the app's splash.
     */
    private fun showServiceUnavailablePrompt() {
        showConfirmDialog(
            this,
            isCancellable = false,
            title = getString(R.string.dialog_service_unavailable_title),
            message = getString(R.string.dialog_service_unavailable_message),
            primaryBtnText = getString(R.string.dialog_maintenance_btn_positive),
            primaryAction = {
                it.dismiss()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(basePreferencesHelper.orDefault("https://www.shop.example")),
                    ),
                )
                finish()
            },
        )
    }

    /**
     * A forced update gives a non-cancellable dialog with forced texts and an empty secondary
     * label. A recommended update can be dismissed.
     */
    private fun showUpdatePrompt(prompt: SplashAction.ShowUpdatePrompt) {
        val isForcedUpdate = prompt.isForcedUpdate
        showConfirmDialog(
            this,
            isCancellable = !isForcedUpdate,
            title =
                if (isForcedUpdate) {
                    getString(R.string.dialog_update_forced_title)
                } else {
                    getString(R.string.dialog_update_recommended_title)
                },
            message =
                if (isForcedUpdate) {
                    getString(R.string.dialog_update_forced_message)
                } else {
                    getString(R.string.dialog_update_recommended_message)
                },
            primaryBtnText =
                if (isForcedUpdate) {
                    getString(R.string.dialog_update_forced_btn_positive)
                } else {
                    getString(R.string.dialog_update_recommended_btn_positive)
                },
            secondaryBtnText =
                if (isForcedUpdate) {
                    ""
                } else {
                    getString(R.string.dialog_update_recommended_btn_negative)
                },
            primaryAction = {
                try {
                    // Opens the store's market: page for this package. If no app handles that
                    // scheme, the catch opens the web store page instead. The splash then
                    // finishes.
                    startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
                } catch (exception: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri(),
                        ),
                    )
                }
                finish()
            },
            secondaryAction = {
                viewModel.prepareAppData()
                it.dismiss()
            },
            cancelAction = {
                viewModel.prepareAppData()
                it.dismiss()
            },
        )
    }

    /**
     * Reads the app-level notification permission from NotificationManager and records it in the
     * view model.
     */
    private fun updateNotificationStatus() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            val areNotificationsEnabled = areNotificationsEnabled()
            viewModel.setPushNotificationsEnabled(areNotificationsEnabled)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
