package app.di2;

import localconfig.LocalConfig;

import devtools.DeveloperInterceptor;

import pg.c_2;
import pg.e_2;

public final class AuthInterceptorFactory implements c_2<DeveloperInterceptor> {
  public static DeveloperInterceptor provide(NetworkModule networkModule, LocalConfig localConfig) {
    // Returns the DeveloperInterceptor that createDeveloperInterceptor builds from LocalConfig.
    return e_2.e(networkModule.createDeveloperInterceptor(localConfig));
  }
}
