package app.di2;

import android.app.Application;

import app.analytics.FirebaseAnalyticsTracker;

import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory {
  public static FirebaseAnalyticsTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the FirebaseAnalyticsTracker that RepositoryModule creates for the given
    // application.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createFirebaseAnalyticsRepository(application));
  }
}
