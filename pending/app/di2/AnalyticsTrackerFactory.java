package app.di2;

import android.app.Application;

import app.analytics.FirebaseAnalyticsTracker;

import pg.c_2;
import pg.e_2;

public final class AnalyticsTrackerFactory implements c_2<FirebaseAnalyticsTracker> {
  public static FirebaseAnalyticsTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the FirebaseAnalyticsTracker that RepositoryModule creates for the given
    // application.
    return e_2.e(repositoryModule.createFirebaseAnalyticsRepository(application));
  }
}
