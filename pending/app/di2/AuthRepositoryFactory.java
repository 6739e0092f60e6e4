package app.di2;

import app.analytics.dispatch.AnalyticsListener;
import app.network.ServiceErrorInterceptor;

import pg.c_2;
import pg.e_2;

public final class AuthRepositoryFactory implements c_2<ServiceErrorInterceptor> {
  public static ServiceErrorInterceptor provide(NetworkModule networkModule, AnalyticsListener analyticsListener) {
    // Returns the ServiceErrorInterceptor from createErrorCodeInterceptor, which receives the
    // AnalyticsListener.
    return e_2.e(networkModule.createErrorCodeInterceptor(analyticsListener));
  }
}
