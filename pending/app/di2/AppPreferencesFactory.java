package app.di2;

import android.app.Application;

import app.analytics2.MoEngageTracker;

import pg.c_2;
import pg.e_2;

public final class AppPreferencesFactory implements c_2<MoEngageTracker> {
  public static MoEngageTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the MoEngageTracker that RepositoryModule creates for the given application.
    return e_2.e(repositoryModule.createMoEngageRepository(application));
  }
}
