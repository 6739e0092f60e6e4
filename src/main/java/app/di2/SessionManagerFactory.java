/*
 * Builds the UserEventBroadcaster through RepositoryModule.createUserAssociator from three
 * AnalyticsTracker types in different packages, passed in parameter order, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import app.analytics.userevents.UserEventBroadcaster;

import dagger.internal.Preconditions;

public final class SessionManagerFactory {
  public static UserEventBroadcaster provide(RepositoryModule repositoryModule, app.analytics2.AnalyticsTracker moEngageTracker, app.analytics.AnalyticsTracker firebaseAnalyticsTracker, analytics2.AnalyticsTracker forterTracker) {
    return Preconditions.checkNotNullFromProvides(repositoryModule.createUserAssociator(moEngageTracker, firebaseAnalyticsTracker, forterTracker));
  }
}
