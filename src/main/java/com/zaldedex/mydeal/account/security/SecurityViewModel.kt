/*
 * Drives the security settings screen: it loads user details, disables two-step verification,
 * deletes the account and updates the phone number, reporting each outcome as a SecurityEvent on
 * one subject. Every operation runs in viewModelScope and turns any exception into
 * ShowErrorMessage(null). When the MFA settings call reports that step-up authentication is
 * required, the method signs in through the inherited Auth0Client and, on success, calls itself
 * again, so the settings check reruns after sign-in. phoneNumber and mfaEnabled hold values copied
 * from the last details fetch.
 */
package com.zaldedex.mydeal.account.security

import androidx.navigation.NavController
import app.analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.data.features.auth.AuthRepository
import auth.Auth0Client
import auth.ResultCallback
import app.checkout4.CheckoutState
import com.zaldedex.module.data.BaseAuthViewModel
import app.analytics3.AnalyticsTracker
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import io.reactivex.Observable
import session.LoginAction
import app.analytics.dispatch.AnalyticsListener
import app.user.UserDetailsRepository

class SecurityViewModel(
    private val authRepository: AuthRepository,
    private val securityUseCase: UserDetailsRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(authRepository) {

    /** The sign-in client for the step-up sign-in: the one the graph sets on the base. */
    val sessionManager: Auth0Client get() = auth0Client

    /**
     * A PublishSubject replays nothing, so an event emitted before the screen subscribes is lost.
     */
    private val _state by lazy { PublishSubject.create<SecurityEvent>() }

    /**
     * Exposed as Observable so callers can only listen; this initializer reads the lazy subject,
     * so the subject is created together with the view model.
     */
    val state: Observable<SecurityEvent> = _state

    var phoneNumber: String? = null

    /**
     * Filled from hasPasswordAccount of the fetched user details.
     */
    var mfaEnabled: Boolean = false

    override fun onCreate(bundle: Bundle?) = Unit

    /**
     * Gets the customer information including phone number
     */
    fun getCustomerInfo(
        navController: NavController? = null,
        forcePopBackstack: Boolean = false,
        refresh: Boolean = true
    ) {
        viewModelScope.launch {
            try {
                // Reset goes out before the fetch, so the screen clears its old state even when
                // the fetch then fails.
                _state.onNext(SecurityEvent.Reset)

                val customerUserDetails = securityUseCase.getUserDetails(refresh)

                phoneNumber = customerUserDetails.phoneNumber
                mfaEnabled = customerUserDetails.hasPasswordAccount

                // forcePopBackstack wins even with a null navController; e.g. (nav, true) emits
                // UpdateUserDetails(true, nav), (nav, false) emits
                // ForceNavigateToVerifiedScreen(nav), and no arguments emit UpdateUserDetails().
                if (forcePopBackstack) {
                    _state.onNext(
                        SecurityEvent.UpdateUserDetails(true, navController)
                    )
                } else if (navController != null) {
                    _state.onNext(SecurityEvent.ForceNavigateToVerifiedScreen(navController))
                } else {
                    _state.onNext(
                        SecurityEvent.UpdateUserDetails()
                    )
                }
            } catch (e: Exception) {
                _state.onNext(SecurityEvent.ShowErrorMessage(null))
            }
        }
    }

    /**
     * Disables MFA, re-authenticating the user first when step-up authentication is required.
     */
    fun disableMFA(context: Context, navController: NavController) {
        viewModelScope.launch {
            try {
                val result = securityUseCase.getMfaSettings()

                // On a successful sign-in the callback calls disableMFA again, which fetches the
                // settings again; it keeps asking for sign-in for as long as step-up is still
                // required.
                if (result.requiresStepUpAuthentication) {
                    authenticate(
                        context = context,
                        authType = LoginAction.NormalLogin(),
                        requestCode = null,
                        addRememberMe = false,
                        callback = object : ResultCallback {
                            override fun onFailure(error: Throwable) {
                                _state.onNext(SecurityEvent.ShowErrorMessage(null))
                            }

                            override fun onSuccess(requestCode: Int?, data: Bundle?) {
                                disableMFA(context, navController)
                            }

                            override fun onExtraData(requestCode: Int?, extraData: Bundle?) = Unit
                        }
                    )
                    // Skips the success check, since this settings result was not acted on.
                    return@launch
                }

                if (result.flagIsSuccess) {
                    phoneNumber = null
                    _state.onNext(SecurityEvent.Reset)
                    // Reloads user details and ignores the result before the screen pops back.
                    securityUseCase.getUserDetails()
                    _state.onNext(SecurityEvent.ForcePopBackstack(navController))
                } else {
                    _state.onNext(SecurityEvent.ShowErrorMessage(null))
                }
            } catch (e: Exception) {
                _state.onNext(SecurityEvent.ShowErrorMessage(null))
            }
        }
    }

    /**
     * Deletes the customer's account; the session ends with it, so the screen then asks to sign
     * out.
     */
    fun deactivateAccount(context: Context, navController: NavController) {
        viewModelScope.launch {
            try {
                _state.onNext(SecurityEvent.Reset)
                val result = authRepository.deleteUser()
                // The comparison with true treats a null isSuccess as failure.
                if (result.isSuccess == true) {
                    // The session is cleared only after the delete succeeded, so a failed delete
                    // leaves the user signed in.
                    authRepository.clearSession()
                    _state.onNext(SecurityEvent.ForcePopBackstack(navController))
                } else {
                    _state.onNext(SecurityEvent.ShowErrorMessage(result.message))
                }
            } catch (e: Exception) {
                _state.onNext(SecurityEvent.ShowErrorMessage(null))
            }
        }
    }

    /**
     * Validates user identity depending on their authType
     */
    suspend fun authenticate(
        context: Context,
        authType: LoginAction,
        requestCode: Int?,
        addRememberMe: Boolean,
        callback: ResultCallback?
    ) {
        // Forwards to the client, whose parameter order puts callback before addRememberMe;
        // requestCode null means no request code is tracked.
        sessionManager.authenticate(
            context,
            authType,
            requestCode,
            callback,
            addRememberMe
        )
    }

    fun trackLink(linkText: String, linkUrl: String) {
        eventTracker.onEvent(
            TrackingEvent.ExternalClick(
                linkText,
                linkUrl
            )
        )
    }

    fun trackPageView() {
        // Reports the page view as CheckoutState.Home.
        solraRen.track(CheckoutState.Home)
    }

    fun updatePhoneNumber(context: Context, navController: NavController) {
        viewModelScope.launch {
            try {
                val mfaSettings = securityUseCase.updateMfaSettings()

                // Sign-in here uses addRememberMe true; success reruns updatePhoneNumber, while
                // failure or cancel reloads details with forcePopBackstack, emitting
                // UpdateUserDetails(true, navController).
                if (mfaSettings.requiresStepUpAuthentication) {
                    authenticate(
                        context = context,
                        authType = LoginAction.NormalLogin(),
                        requestCode = null,
                        addRememberMe = true,
                        callback = object : ResultCallback {
                            override fun onFailure(error: Throwable) {
                                getCustomerInfo(navController, forcePopBackstack = true)
                            }

                            override fun onCancel(requestCode: Int?, data: Bundle?) {
                                // Runs the interface's default cancel handling before reloading.
                                super.onCancel(requestCode, data)
                                getCustomerInfo(navController, forcePopBackstack = true)
                            }

                            override fun onSuccess(requestCode: Int?, data: Bundle?) {
                                updatePhoneNumber(context, navController)
                            }

                            override fun onExtraData(requestCode: Int?, extraData: Bundle?) = Unit
                        }
                    )
                    return@launch
                }

                // A failed update stops here with an error and starts no sign-in.
                if (mfaSettings.flagIsSuccess.not()) {
                    _state.onNext(SecurityEvent.ShowErrorMessage(null))
                    return@launch
                }

                // After a successful update a second sign-in runs, this time without remember-me;
                // success reloads details with no navController, emitting UpdateUserDetails(), and
                // failure or cancel leads back through forcePopBackstack.
                authenticate(
                    context = context,
                    authType = LoginAction.NormalLogin(),
                    requestCode = null,
                    addRememberMe = false,
                    callback = object : ResultCallback {
                        override fun onFailure(error: Throwable) {
                            getCustomerInfo(navController, forcePopBackstack = true)
                        }

                        override fun onCancel(requestCode: Int?, data: Bundle?) {
                            super.onCancel(requestCode, data)
                            getCustomerInfo(navController, forcePopBackstack = true)
                        }

                        override fun onSuccess(requestCode: Int?, data: Bundle?) {
                            getCustomerInfo()
                        }

                        override fun onExtraData(requestCode: Int?, extraData: Bundle?) = Unit
                    }
                )
            } catch (e: Exception) {
                _state.onNext(SecurityEvent.ShowErrorMessage(null))
            }
        }
    }
}
