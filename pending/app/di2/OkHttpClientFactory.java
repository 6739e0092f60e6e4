package app.di2;

import app.cache.interceptor.CacheInterceptor;
import app.network.ServiceErrorInterceptor;

import com.zaldedex.module.data.interceptor.AccessTokenAuthenticator;
import com.zaldedex.module.data.interceptor.HeaderInterceptor;

import Qi.x_2;

import devtools.DeveloperInterceptor;

import pg.c_2;
import pg.e_2;

public final class OkHttpClientFactory implements c_2<x_2> {
  public static x_2 provide(NetworkModule networkModule, AccessTokenAuthenticator accessTokenAuthenticator, ServiceErrorInterceptor serviceErrorInterceptor, DeveloperInterceptor developerInterceptor, CacheInterceptor cacheInterceptor, HeaderInterceptor headerInterceptor) {
    // Returns the x_2 from createOkHttpClient, passing the authenticator, then the interceptors in
    // the order service error, developer, cache, header.
    return e_2.e(networkModule.createOkHttpClient(accessTokenAuthenticator, serviceErrorInterceptor, developerInterceptor, cacheInterceptor, headerInterceptor));
  }
}
