package app.di2;

import android.app.Application;

import app.analytics2.MoEngageTracker;

import dagger.internal.Preconditions;

public final class AppPreferencesFactory {
  public static MoEngageTracker provide(RepositoryModule repositoryModule, Application application) {
    // Supplies the MoEngageTracker that RepositoryModule creates for the given application.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createMoEngageRepository(application));
  }
}
