package app.di2;

import analytics2.ForterTracker;

import app.analytics.FirebaseAnalyticsTracker;
import app.analytics.userevents.UserEventBroadcaster;
import app.analytics2.MoEngageTracker;

import dagger.internal.Preconditions;

public final class SessionManagerFactory {
  public static UserEventBroadcaster provide(RepositoryModule repositoryModule, MoEngageTracker moEngageTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker, ForterTracker forterTracker) {
    // Returns the UserEventBroadcaster from createUserAssociator, which receives the MoEngage,
    // Firebase and Forter trackers but not AppsFlyer or pixel.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createUserAssociator(moEngageTracker, firebaseAnalyticsTracker, forterTracker));
  }
}
