package app.di2;

import android.app.Application;

import dagger.internal.Preconditions;

public final class BazaarAppFactory {
  public static analytics.appsflyer.AnalyticsTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the analytics.appsflyer.AnalyticsTracker from RepositoryModule for the given application.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createAppsFlyerRepository(application));
  }
}
