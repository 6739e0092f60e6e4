/*
 * Keeps onboarding progress in a state flow: the screens to show, the current step index and a
 * loading flag. initScreens builds the list from the login and notification flags.
 * getCurrentScreen, isLastScreen and next read or move the index within that list, and next stops
 * at the last entry. completeOnboarding saves the finished flag to preferences, and the tracking
 * methods send button and screen-view events to analytics.
 */
package com.zaldedex.mydeal.features.onboarding

import android.os.Bundle
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import auth.Auth0Client
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import onboarding.state.OnboardingState

class OnboardingViewModel(
    val auth0LoginClient: Auth0Client,
    private val preferencesRepository: PreferencesRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRenRepository: AnalyticsTracker
): BaseViewModel() {

    override fun loadData(extras: Bundle?) {
    }

    private val mutableState = MutableStateFlow(OnboardingState())
    val state = mutableState.asStateFlow()

    fun getCurrentScreen() : OnboardingScreenType? {
        // getOrNull returns null for an empty list or an out-of-range step instead of throwing.
        return mutableState.value.onboardingScreenList.getOrNull(mutableState.value.currentStep)
    }

    fun isLastScreen(): Boolean {
        return mutableState.value.currentStep == mutableState.value.onboardingScreenList.size - 1
    }

    /**
     * The order of the checks fixes the display order. Logged out with notifications off gives
     * LOGIN, NOTIFICATION, LOCATION. Logged in with notifications off gives only NOTIFICATION.
     * Logged in with notifications on gives an empty list.
     */
    fun initScreens(isLoggedIn: Boolean, isNotificationEnabled: Boolean) {

        val screens = mutableListOf<OnboardingScreenType>()
        if (!isLoggedIn) {
            screens += OnboardingScreenType.ONBOARDING_LOGIN
        }

        if (!isNotificationEnabled) {
            screens += OnboardingScreenType.ONBOARDING_NOTIFICATION
        }

        if (!isLoggedIn) {
            screens += OnboardingScreenType.ONBOARDING_LOCATION
        }

        mutableState.update {
            it.copy(onboardingScreenList = screens)
        }
    }

    fun next() {
        // With three screens, step 2 stays at 2, so the index never runs past the list.
        if (mutableState.value.currentStep < mutableState.value.onboardingScreenList.size - 1) {
            mutableState.update {
                it.copy(currentStep = it.currentStep + 1)
            }
        }
    }

    fun completeOnboarding() {
        preferencesRepository.setFinished(true)
    }

    fun setLoading(isLoading: Boolean) {
        mutableState.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun trackEvent(text: String) {
        eventTracker.onEvent(TrackingEvent.ButtonClick(text))
    }

    /**
     * A null screen sends nothing. Otherwise the label is sent as a generic screen view, as an
     * onboarding screen event, and as a checkout-state entry.
     */
    fun trackScreenView(screen: OnboardingScreenType?) {
        if (screen == null) return
        val screenName = screen.label
        eventTracker.onEvent(
            TrackingEvent.ScreenViewEvent(
                screenName = screenName,
                category = "Onboarding",
                screenClass = "Onboarding",
                extraParams = mapOf("page" to screenName)
            )
        )

        eventTracker.onEvent(ScreenEvent.OnboardingScreenViewEvent(screenName))
        solraRenRepository.track(CheckoutState.Onboarding(screenName))
    }

}
