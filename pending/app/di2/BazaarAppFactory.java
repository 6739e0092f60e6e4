package app.di2;

import android.app.Application;

import analytics.appsflyer.AppsFlyerTracker;

import dagger.internal.Preconditions;

public final class BazaarAppFactory {
  public static AppsFlyerTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the AppsFlyerTracker from RepositoryModule for the given application.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createAppsFlyerRepository(application));
  }
}
