/*
 * Builds the Auth0Client used for login by handing its collaborators straight to an
 * Auth0LoginClient. The factory holds no state, so each call returns a new client.
 */
package app.auth

import android.app.Application
import com.zaldedex.module.data.features.auth.AuthRepository
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.UserEventBroadcaster
import app.analytics3.AnalyticsTracker
import auth.Auth0Client
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.EnvironmentSettings
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.module.local.PreferencesHelper

class AuthLoginClientFactory {
    fun createAuth0LoginClient(
        application: Application,
        repository: AuthRepository,
        schedulerProvider: SchedulerProvider,
        userAssociator: UserEventBroadcaster,
        solraRen: AnalyticsTracker,
        basePreferencesHelper: EnvironmentSettings,
        eventTracker: AnalyticsListener,
        sharedPrefs: PreferencesHelper
    ): Auth0Client {
        // The application context is passed rather than the Application itself. Arguments are
        // positional, so their order must match the Auth0LoginClient constructor.
        return Auth0LoginClient(
            application.applicationContext,
            repository,
            schedulerProvider,
            userAssociator,
            solraRen,
            basePreferencesHelper,
            eventTracker,
            sharedPrefs,
        )
    }
}
