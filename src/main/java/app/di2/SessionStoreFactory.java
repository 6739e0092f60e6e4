/*
 * Returns the ApiResultFactory from NetworkModule.provideApiResultFactory, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import apiresult.ApiResultFactory;

import dagger.internal.Preconditions;

public final class SessionStoreFactory {
  public static ApiResultFactory provide(NetworkModule networkModule) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideApiResultFactory());
  }
}
