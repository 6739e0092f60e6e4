/*
 * Produces the Auth0Client by handing all eight collaborators to
 * AuthLoginClientFactory.createAuth0LoginClient in its parameter order, and refuses a null result.
 */
package session;

import android.app.Application;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics.userevents.UserEventBroadcaster;
import app.analytics3.AnalyticsTracker;
import app.auth.AuthLoginClientFactory;
import app.rx.schedulers2.SchedulerProvider;
import app.ui.extensions.EnvironmentSettings;

import auth.Auth0Client;

import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.module.local.PreferencesHelper;

import dagger.internal.Preconditions;

public final class ProvideSessionManagerFactory {
  public static Auth0Client provide(AuthLoginClientFactory module, Application application, AuthRepository repository,
      SchedulerProvider schedulerProvider, UserEventBroadcaster userAssociator, AnalyticsTracker solraRen,
      EnvironmentSettings basePreferencesHelper, AnalyticsListener eventTracker, PreferencesHelper sharedPrefs) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so no caller ever receives a null client.
    return Preconditions.checkNotNullFromProvides(module.createAuth0LoginClient(application, repository,
        schedulerProvider, userAssociator, solraRen, basePreferencesHelper, eventTracker, sharedPrefs));
  }
}
