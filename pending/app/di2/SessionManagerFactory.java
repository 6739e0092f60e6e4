package app.di2;

import analytics2.ForterTracker;

import app.analytics.FirebaseAnalyticsTracker;
import app.analytics.userevents.UserEventBroadcaster;
import app.analytics2.MoEngageTracker;

import pg.c_2;
import pg.e_2;

public final class SessionManagerFactory implements c_2<UserEventBroadcaster> {
  public static UserEventBroadcaster provide(RepositoryModule repositoryModule, MoEngageTracker moEngageTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker, ForterTracker forterTracker) {
    // Returns the UserEventBroadcaster from createUserAssociator, which receives the MoEngage,
    // Firebase and Forter trackers but not AppsFlyer or pixel.
    return e_2.e(repositoryModule.createUserAssociator(moEngageTracker, firebaseAnalyticsTracker, forterTracker));
  }
}
