package app.di2;

import dagger.internal.Preconditions;

public final class BazaarStoreFactory {
  public static analytics2.AnalyticsTracker provide(RepositoryModule repositoryModule) {
    // Supplies the analytics2.AnalyticsTracker from RepositoryModule; needs no inputs besides the module.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createForterRepository());
  }
}
