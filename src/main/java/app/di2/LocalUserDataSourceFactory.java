/*
 * Returns the CacheInterceptor from NetworkModule.createLogInterceptor, which takes the
 * LocalDataSource; a null result throws NullPointerException instead of being returned.
 */
package app.di2;

import app.cache.interceptor.CacheInterceptor;
import localdata.LocalDataSource;

import dagger.internal.Preconditions;

public final class LocalUserDataSourceFactory {
  public static CacheInterceptor provide(NetworkModule networkModule, LocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(networkModule.createLogInterceptor(localDataSource));
  }
}
