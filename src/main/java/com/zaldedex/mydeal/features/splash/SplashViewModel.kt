/*
 * Drives the splash screen by checking the app status against a fixed version code, getting an
 * access token and loading remote config. It then either marks the app ready or turns a pending
 * deep link into a navigation action. Results reach the view in two ways: one-shot SplashAction
 * events on the state observable, and LiveData flags, where canProceed turns true only when both
 * isLoggedIn and isReady are true. The chain runs start, then checkAppStatus, then prepareAppData,
 * then getConfig, then handleDeepLink or isReady. setDeepLink must be called before getConfig
 * reads hasDeeplink, so call it before start. Rx subscriptions are added to disposables, and
 * coroutines run in viewModelScope.
 */
package com.zaldedex.mydeal.features.splash

import app.analytics.dispatch.AnalyticsListener
import app.analytics.AnalyticsEvent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfigHolder
import app.status.AppStatusRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import auth.AuthLocalSourceBridge
import app.checkout4.CheckoutState
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.mydeal.R
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import app.ui.extensions.isVoucherLink
import app.deeplink.DeeplinkParser
import app.result.Status2
import featureflags.FeatureAuthority
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import timber.log.Timber
import com.facebook.FacebookSdk
import app.outcome.Outcome
import remoteconfig.RemoteConfigRepository
import retrofit2.HttpException
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.repository2.DeepLinkHandler
import app.analytics.userevents.UserEventBroadcaster
import app.util.isExternalUrl

class SplashViewModel constructor(
        private val authRepository: AuthRepository,
        private val authLocalSourceBridge: AuthLocalSourceBridge,
        private val deepLinkRepository: DeeplinkParser,
        private val appStatusRepository: AppStatusRepository,
        private val sharedPrefs: PreferencesHelper,
        private val userAssociator: UserEventBroadcaster,
        private val preferencesRepository: PreferencesRepository,
        private val solraRen: AnalyticsTracker,
        private val remoteConfigRepository: RemoteConfigRepository,
        private val basePreferencesHelper: EnvironmentSettings,
        private val eventTracker: AnalyticsListener,
        private val featureAuthority: FeatureAuthority,
        private val deepLinkUseCase: DeepLinkHandler
) : BaseAuthViewModel(authRepository) {

    /**
     * Read only by handleDeepLink, and getConfig calls that only when hasDeeplink is true, so the
     * lateinit is set before any read.
     */
    private lateinit var deepLinkUri: Uri
    private var hasDeeplink: Boolean = false
    private val stateLazy: Lazy<PublishSubject<SplashAction>> = lazy {
        PublishSubject.create<SplashAction>()
    }
    /**
     * Exposes the subject as a read-only Observable. A PublishSubject does not replay, so the view
     * must subscribe before start, or it misses the actions emitted before that. This initializer
     * runs after stateLazy's, so the getter below already has a value to return.
     */
    val state: Observable<SplashAction> = stateSubject

    /**
     * Combines the two sources so the view proceeds only after login and config are both done.
     */
    private val canProceed = MediatorLiveData<Boolean>()
    private val isReady = MutableLiveData(false)
    private val forceUpdate = MutableLiveData(false)
    private val isLoggedIn = MutableLiveData(false)

    init {
        // Elvis binds tighter than &&, so this reads loggedIn && (isReady.value ?: false). For
        // example, isLoggedIn true while isReady is still false gives false, and a later isReady
        // of true re-evaluates in the other source to true.
        canProceed.addSource(isLoggedIn) { loggedIn ->
            canProceed.value = loggedIn && isReady.value ?: false
        }
        canProceed.addSource(isReady) { status ->
            canProceed.value = status && isLoggedIn.value ?: false
        }
    }

    private val stateSubject: PublishSubject<SplashAction> get() = stateLazy.value

    /**
     * A null Uri leaves both fields untouched, so an earlier deep link stays in effect.
     */
    fun setDeepLink(data: Uri?) {
        data?.let {
            hasDeeplink = true
            deepLinkUri = it
        }
    }

    /**
     * Returned as MutableLiveData, so callers can write it. Nothing in this class sets isLoggedIn.
     */
    fun getLoggedInLiveData() = isLoggedIn

    fun getForceUpdateLiveData() = forceUpdate

    fun getCanProceedLiveData(): LiveData<Boolean> = canProceed

    fun prepareAppData() {
        viewModelScope.launch {
            // A stored token skips renewal. If no token is stored and renewal throws, accessToken
            // stays null and the config step below never runs.
            var accessToken = authLocalSourceBridge.getToken()
            if (accessToken == null) {
                try {
                    accessToken = auth0Client.renewAccessToken()
                } catch (e: Exception) {
                    // retryAction re-enters prepareAppData from the top, so a retry checks the
                    // stored token again before renewing.
                    handleError(throwable = e,
                            onError = {
                                stateSubject.onNext(SplashAction.ShowErrorMessage(e.message
                                        ?: "Network Problem"))
                            },
                            retryAction = {
                                prepareAppData()
                            })
                }
            }
            if (accessToken != null) {
                // forceUpdate becomes true exactly when the token is not anonymous.
                forceUpdate.value = !accessToken.getIsAnonymous()
                getConfig()
            }
        }
    }

    fun refreshAppStatus() {
        checkAppStatus()
    }

    private fun checkAppStatus() {
        // Maintenance is checked first, so it wins over any version rule. HTTP 503 and 426 errors
        // produce no message here, while other failures show the exception message.
        appStatusRepository.appStatus
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(onSuccess = { result ->
                    // 29L is the current app version code
                    when {
                        result.isMaintenance -> stateSubject.onNext(SplashAction.ShowMaintenancePrompt(result.maintenanceMessage))
                        // Example: with minVersion 30, 29 < 30 forces the update prompt. With
                        // minVersion 20 and recommendedVersion 35, the view gets Continue followed
                        // by the default update prompt, and prepareAppData is not called. With
                        // recommendedVersion 29 or lower, only the else branch continues into
                        // prepareAppData.
                        29L < result.minVersion -> stateSubject.onNext(
                                SplashAction.ShowUpdatePrompt(true))
                        29L >= result.minVersion &&
                                29L < result.recommendedVersion -> {
                            stateSubject.onNext(SplashAction.Continue)
                            stateSubject.onNext(SplashAction.ShowUpdatePrompt())
                        }
                        else -> {
                            prepareAppData()
                        }
                    }
                }, onError = {
                    if (it is HttpException && (it.code() == 503 || it.code() == 426)) return@subscribeBy
                    stateSubject.onNext(SplashAction.ShowErrorMessage(it.message))
                }).addTo(disposables)
    }

    private fun observeErrorCodes() {
        // Maps each config status to one action: Empty gives a forced update prompt, Pending gives
        // maintenance, Active gives Skip, and Closed emits nothing. Stream errors are only logged
        // and send nothing to the view.
        appStatusRepository.observeConfig()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                        },
                        onNext = { status ->
                            when (status) {
                                is Status2.Empty -> {
                                    stateSubject.onNext(SplashAction.ShowUpdatePrompt(true))
                                }
                                is Status2.Pending -> {
                                    // onMaintenance
                                    stateSubject.onNext(SplashAction.ShowMaintenancePrompt())
                                }
                                is Status2.Active -> {
                                    stateSubject.onNext(SplashAction.Skip)
                                }
                                is Status2.Closed -> {}
                            }
                        }).addTo(disposables)
    }

    private fun getConfig() {
        viewModelScope.launch {
            try {
                val setUp = preferencesRepository.hasRequestedTracking()

                // Both tracking flags are set to true only when tracking was never requested.
                if (setUp.not()) {
                    preferencesRepository.setAllowTracking(true)
                    preferencesRepository.setRequestedTracking(true)
                }
                // Runs on every getConfig call, before the config request, so the tracker is reset
                // even if the request fails.
                solraRen.reset()
                solraRen.track(CheckoutState.Offline)

                val config = authRepository.getConfigSettings()
                // Stored globally before the toggles below are read.
                AppConfigHolder.setConfig(config)
                config.facebookConfig?.credentials?.clientID?.let {
                    FacebookSdk.setApplicationId(it)
                }
                // Missing toggles default to EDR enabled and forced MFA off.
                sharedPrefs.isEdrEnabled = config.featureToggles?.isEdrEnabled ?: true
                sharedPrefs.isForceMfaEdrLinkedEnabled =
                        config.featureToggles?.isForceMFAEdrLinkedEnabled ?: false
                // With a deep link, isReady is never set, so canProceed stays false and navigation
                // relies on the action that handleDeepLink emits.
                when {
                    hasDeeplink -> {
                        handleDeepLink()
                    }
                    else -> {
                        isReady.value = true
                    }
                }
            } catch (e: Exception) {
                // A 426 fails silently. Any other exception, including one thrown by
                // handleDeepLink, shows the generic config error.
                if (e !is HttpException || e.code() != 426) {
                    stateSubject.onNext(SplashAction.ShowErrorMessage("Failed to get config settings"))
                }
            }
        }
    }

    /**
     * Determines where to redirect the user based on the deep link.
     **/
    private fun handleDeepLink() {
        // Stays empty except in the login branch, so verify-account and edrlink pass an empty
        // bundle.
        val bundle = Bundle()

        val queryNames = deepLinkUri.queryParameterNames
        val pathSegments = deepLinkUri.pathSegments
        try {
            // A link with no path, such as a bare host, goes to the universal handler with nothing
            // to resolve.
            if (pathSegments.count() == 0) {
                stateSubject.onNext(SplashAction.HandleUniversalDeepLink(null))
            } else {
                if (deepLinkUri.toString().isExternalUrl()) {
                    stateSubject.onNext(SplashAction.OpenBrowser(deepLinkUri))
                } else if (pathSegments[0] == "deep-link") {
                    // A link whose only segment is deep-link makes pathSegments[1] throw. The
                    // catch at the end then sends HandleUniversalDeepLink(null).
                    when (pathSegments[1]) {
                        "login" -> {
                            // Example: deep-link/login?email=x passes "x", and deep-link/login
                            // without the parameter passes an empty string.
                            if (queryNames.contains("email")) {
                                bundle.putString(
                                        "email",
                                        deepLinkUri.getQueryParameter("email")
                                )

                                stateSubject.onNext(
                                        SplashAction.ShowLandingScreen(bundle)
                                )
                            } else {
                                bundle.putString("email", "")

                                stateSubject.onNext(
                                        SplashAction.ShowLandingScreen(bundle)
                                )
                            }
                            return
                        }
                        "verify-account" -> {
                            stateSubject.onNext(
                                    SplashAction.ShowLandingScreen(bundle)
                            )
                            return
                        }
                        "edrlink" -> {
                            stateSubject.onNext(SplashAction.ShowEDRScreen(bundle))
                            return
                        }
                        else -> stateSubject.onNext(SplashAction.HandleUniversalDeepLink(null))
                    }
                } else { //default
                    // The deep_link_value parameter is checked for a voucher first. If it is not
                    // one, the link itself is still stripped and resolved, and the parameter's own
                    // value is not passed on.
                    if (deepLinkUri.getQueryParameter("deep_link_value") != null) {
                        when {
                            deepLinkUri.getQueryParameter("deep_link_value").toString().isVoucherLink() -> {
                                stateSubject.onNext(SplashAction.OpenBrowser(deepLinkUri))
                            }
                            // The base URL plus a slash is removed by length only, and nothing
                            // checks that the link really starts with it. For example, with a
                            // 24-character base the first 25 characters are dropped, leaving just
                            // the path.
                            deepLinkUri.toString()
                                    .drop(basePreferencesHelper.orDefault("https://www.shop.example").plus("/").length)
                                    .isVoucherLink() -> {
                                stateSubject.onNext(
                                        SplashAction.OpenBrowser(deepLinkUri)
                                )
                            }
                            else -> resolveDeepLink(
                                    deepLinkUri.toString()
                                            .drop(basePreferencesHelper.orDefault("https://www.shop.example").plus("/").length)
                            )
                        }

                    } else if (deepLinkUri.toString().drop(basePreferencesHelper.orDefault("https://www.shop.example").plus("/").length).isVoucherLink()) {
                        stateSubject.onNext(SplashAction.OpenBrowser(deepLinkUri))
                    } else {
                        // Only this branch reports a DeepLinkEvent, with both the full link and
                        // the stripped path.
                        resolveDeepLink(deepLinkUri.toString().drop(basePreferencesHelper.orDefault("https://www.shop.example").plus("/").length))
                        eventTracker.onEvent(
                                AnalyticsEvent.DeepLinkEvent(
                                        deeplinkUrl = deepLinkUri.toString(),
                                        deeplinkApiPath = deepLinkUri.toString().drop(basePreferencesHelper.orDefault("https://www.shop.example").plus("/").length)
                                )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while parsing falls back to the universal handler, so the view always
            // receives some action.
            stateSubject.onNext(SplashAction.HandleUniversalDeepLink(null))
        }
        
    }

    private fun resolveDeepLink(path: String) {

        // A blank path, for example a link equal to the base URL, skips the parser.
        if (path.isBlank()) {
            stateSubject.onNext(SplashAction.HandleUniversalDeepLink(null))
            return
        }

        // Emits exactly one action on either outcome: the parsed result on success, or null on
        // error.
        deepLinkRepository.parseDeeplink(path)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(onError = {
                    stateSubject.onNext(SplashAction.HandleUniversalDeepLink(null))
                },
                        onSuccess = {
                            stateSubject.onNext(SplashAction.HandleUniversalDeepLink(it))
                        }).addTo(disposables)
    }

    fun trackScreenView() {
        eventTracker.onEvent(ScreenEvent.SplashEvent)
    }

    /**
     * Example: with the authority enabled and the prompt never shown, a logged-in user with
     * notifications on gets false, but one with notifications off gets true.
     */
    fun shouldRequestNotifications(isLoggedIn: Boolean, isNotificationEnabled: Boolean): Boolean {
        return featureAuthority.isAuthorityEnabled() &&
                preferencesRepository.isPromptShown().not() &&
                (isLoggedIn.not() || isNotificationEnabled.not())
    }

    fun setPushNotificationsEnabled(pushNotificationsOn: Boolean) {
        userAssociator.setPushNotificationsOn(pushNotificationsOn)
    }

    /**
     * observeErrorCodes subscribes before the status check starts. Each call adds new
     * subscriptions, while refreshAppStatus repeats only the status check.
     */
    fun start() {
        observeErrorCodes()
        checkAppStatus()
    }

    fun getDeepLinkUseCase(): DeepLinkHandler {
        return deepLinkUseCase
    }

    fun getSplashIcon(): Int {

        return try {
            when {
                // The drawable is returned only while the festive-season outcome is Loading. Every
                // other outcome, and any exception, returns -1.
                remoteConfigRepository.getFestiveSeason() is Outcome.Loading -> R.drawable.ic_logo_dev
                else -> -1
            }
        } catch (e: Exception) {
            Timber.d(e.toString())
            -1
        }
    }
}
