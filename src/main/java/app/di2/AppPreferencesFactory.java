package app.di2;

import android.app.Application;

import dagger.internal.Preconditions;

public final class AppPreferencesFactory {
  public static app.analytics2.AnalyticsTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the app.analytics2.AnalyticsTracker that RepositoryModule creates for the given application.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createMoEngageRepository(application));
  }
}
