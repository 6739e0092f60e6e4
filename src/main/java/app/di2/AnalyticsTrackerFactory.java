package app.di2;

import android.app.Application;

import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory {
  public static app.analytics.AnalyticsTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the app.analytics.AnalyticsTracker that RepositoryModule creates for the given
    // application.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createFirebaseAnalyticsRepository(application));
  }
}
