/*
 * Supplies the DeveloperInterceptor that NetworkModule.createDeveloperInterceptor builds from the
 * local config, and throws NullPointerException if it is null.
 */
package app.di2;

import localconfig.LocalConfig;

import devtools.DeveloperInterceptor;

import dagger.internal.Preconditions;

public final class AuthInterceptorFactory {
  public static DeveloperInterceptor provide(NetworkModule networkModule, LocalConfig localConfig) {
    return Preconditions.checkNotNullFromProvides(networkModule.createDeveloperInterceptor(localConfig));
  }
}
