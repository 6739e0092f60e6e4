package app.di2;

import analytics2.ForterTracker;

import pg.c_2;
import pg.e_2;

public final class BazaarStoreFactory implements c_2<ForterTracker> {
  public static ForterTracker provide(RepositoryModule repositoryModule) {
    // Supplies the ForterTracker from RepositoryModule; needs no inputs besides the module.
    return e_2.e(repositoryModule.createForterRepository());
  }
}
