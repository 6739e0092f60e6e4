package app.di2;

import app.cache.interceptor.CacheInterceptor;
import localdata.LocalDataSource;

import pg.c_2;
import pg.e_2;

public final class LocalUserDataSourceFactory implements c_2<CacheInterceptor> {
  /**
   * Returns the CacheInterceptor from createLogInterceptor, given the local data source.
   */
  public static CacheInterceptor provide(NetworkModule networkModule, LocalDataSource localDataSource) {
    return e_2.e(networkModule.createLogInterceptor(localDataSource));
  }
}
