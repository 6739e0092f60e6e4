package app.di2;

import dagger.internal.Preconditions;

public final class ApiServiceFactory {
  public static retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory provide(NetworkModule networkModule) {
    // Supplies the retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory from provideRxJava2CallAdapterFactory; no inputs besides the module.
    return Preconditions.checkNotNullFromProvides(networkModule.provideRxJava2CallAdapterFactory());
  }
}
