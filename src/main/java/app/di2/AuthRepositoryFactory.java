/*
 * Supplies the ServiceErrorInterceptor from NetworkModule.createErrorCodeInterceptor, which
 * receives the analytics listener; a null result throws NullPointerException instead of being
 * injected.
 */
package app.di2;

import app.analytics.dispatch.AnalyticsListener;
import app.network.ServiceErrorInterceptor;

import dagger.internal.Preconditions;

public final class AuthRepositoryFactory {
  public static ServiceErrorInterceptor provide(NetworkModule networkModule, AnalyticsListener analyticsListener) {
    return Preconditions.checkNotNullFromProvides(networkModule.createErrorCodeInterceptor(analyticsListener));
  }
}
