/*
 * Drives OnboardingViewModel with real preferences backed by SharedPreferences and with
 * null-answering proxies for auth and analytics. The tests check which screens it lists for a
 * given sign-in and notification state, how next() walks through them, and that completeOnboarding
 * persists the flag read by isPromptShown. The third test renders OnboardingScreen in a
 * Robolectric activity. It then checks which screen-view events the composable sends to a
 * capturing AnalyticsListener.
 */
package com.zaldedex.mydeal.features.onboarding

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import auth.Auth0Client
import com.google.gson.Gson
import com.raltetia.roktux.composeFrames
import com.zaldedex.mydeal.features.onboarding.ui.OnboardingScreen
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.local.PreferencesHelper
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The onboarding steps for a signed-out user with notifications off, then the finished flag. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("onboarding-test", Context.MODE_PRIVATE)
    /**
     * Dispatchers.Unconfined starts the repository's work on the calling thread, so the flag
     * checks below can read results without waiting.
     */
    private val preferences = PreferencesRepository(Dispatchers.Unconfined, PreferencesHelper(prefs, Gson()))
    /**
     * This shared instance is used by the first two tests. The third test builds its own view
     * model around a capturing listener.
     */
    private val viewModel = OnboardingViewModel(fake<Auth0Client>(), preferences, fake<AnalyticsListener>(), fake<AnalyticsTracker>())

    @Test
    fun stepsThroughTheScreensAndSavesTheFinishedFlag() {
        viewModel.initScreens(isLoggedIn = false, isNotificationEnabled = false)
        assertEquals(
            listOf(
                OnboardingScreenType.ONBOARDING_LOGIN,
                OnboardingScreenType.ONBOARDING_NOTIFICATION,
                OnboardingScreenType.ONBOARDING_LOCATION,
            ),
            viewModel.state.value.onboardingScreenList,
        )
        assertFalse(preferences.isPromptShown())
        // The list has three screens and next() starts from the first one. One call moves from
        // login to notification.
        viewModel.next()
        assertEquals(OnboardingScreenType.ONBOARDING_NOTIFICATION, viewModel.getCurrentScreen())
        viewModel.next()
        // After two calls the index is at the third of three screens, so this is the last one.
        assertTrue(viewModel.isLastScreen())
        viewModel.completeOnboarding()
        // The splash reads this flag to skip onboarding on the next start.
        assertTrue(preferences.isPromptShown())
    }

    @Test
    fun aSignedInUserWithNotificationsOnHasNoSteps() {
        // When both inputs are true the list is empty, so the location screen is not listed on its
        // own either.
        viewModel.initScreens(isLoggedIn = true, isNotificationEnabled = true)
        assertEquals(emptyList<OnboardingScreenType>(), viewModel.state.value.onboardingScreenList)
    }

    @Test
    fun theScreenLogsEachStepsScreenViewOnce() {
        val views = mutableListOf<Any>()
        // The proxy keeps only OnboardingScreenViewEvent arguments, whatever listener method is
        // called, and returns null. It reads args[0], so every call it receives must have at least
        // one argument.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsListener::class.java)) { _, _, args ->
            (args!![0] as? ScreenEvent.OnboardingScreenViewEvent)?.let(views::add); null
        } as AnalyticsListener
        val model = OnboardingViewModel(fake<Auth0Client>(), preferences, listener, fake<AnalyticsTracker>())
        model.initScreens(isLoggedIn = false, isNotificationEnabled = false)
        // OnboardingScreen gets no-op lambdas for its three callback parameters.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { OnboardingScreen(model, {}, {}, {}) }
        // Frames are run after the first render and again after next(), so each shown step gets a
        // chance to log its view.
        composeFrames(100)

        model.next()
        composeFrames(100)
        // Two steps were shown, so exactly two events are expected, in step order. More frames on
        // the same step must not log it again.
        assertEquals(listOf(ScreenEvent.OnboardingScreenViewEvent("Login"), ScreenEvent.OnboardingScreenViewEvent("Notification")), views)
    }

    /**
     * Every method of the proxy returns null, whatever it is called with.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
