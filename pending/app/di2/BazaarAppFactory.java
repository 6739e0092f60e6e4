package app.di2;

import android.app.Application;

import analytics.appsflyer.AppsFlyerTracker;

import pg.c_2;
import pg.e_2;

public final class BazaarAppFactory implements c_2<AppsFlyerTracker> {
  public static AppsFlyerTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the AppsFlyerTracker from RepositoryModule for the given application.
    return e_2.e(repositoryModule.createAppsFlyerRepository(application));
  }
}
