package app.di2;

import app.cache.interceptor.CacheInterceptor;
import app.network.ServiceErrorInterceptor;

import com.zaldedex.module.data.interceptor.AccessTokenAuthenticator;
import com.zaldedex.module.data.interceptor.HeaderInterceptor;

import devtools.DeveloperInterceptor;

import dagger.internal.Preconditions;

public final class OkHttpClientFactory {
  public static okhttp3.OkHttpClient provide(NetworkModule networkModule, AccessTokenAuthenticator accessTokenAuthenticator, ServiceErrorInterceptor serviceErrorInterceptor, DeveloperInterceptor developerInterceptor, CacheInterceptor cacheInterceptor, HeaderInterceptor headerInterceptor) {
    // Returns the okhttp3.OkHttpClient from createOkHttpClient, passing the authenticator, then the interceptors in
    // the order service error, developer, cache, header.
    return Preconditions.checkNotNullFromProvides(networkModule.createOkHttpClient(accessTokenAuthenticator, serviceErrorInterceptor, developerInterceptor, cacheInterceptor, headerInterceptor));
  }
}
