package app.di2;

import analytics2.ForterTracker;

import dagger.internal.Preconditions;

public final class BazaarStoreFactory {
  public static ForterTracker provide(RepositoryModule repositoryModule) {
    // Supplies the ForterTracker from RepositoryModule; needs no inputs besides the module.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createForterRepository());
  }
}
