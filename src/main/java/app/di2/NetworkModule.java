/*
 * Assembles the HTTP stack. Each converter, call adapter, interceptor and the authenticator come
 * from their own factory method. createOkHttpClient joins the authenticator and interceptors into
 * one client, and createRetrofit combines that client with the converters and call adapters into
 * one Retrofit.
 */
package app.di2;

import android.app.Application;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics.userevents.UserEventBroadcaster;
import app.cache.interceptor.CacheInterceptor;
import app.network.ServiceErrorInterceptor;
import app.session.SessionStore;
import app.ui.extensions.EnvironmentConfigKt;
import app.ui.extensions.EnvironmentSettings;

import apiresult.ApiResultFactory;

import auth.Auth0Client;
import auth.AuthLocalSourceBridge;

import com.google.gson.Gson;
import com.zaldedex.module.data.interceptor.AccessTokenAuthenticator;
import com.zaldedex.module.data.interceptor.HeaderInterceptor;
import com.zaldedex.module.local.PreferencesHelper;

import devtools.DeveloperInterceptor;

import dagger.Lazy;

import localconfig.LocalConfig;
import localdata.LocalDataSource;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The network bindings behind the app.di2 network factories: one OkHttpClient with the
 * authenticator and the four interceptors, and one Retrofit over it with the call adapters the
 * API interfaces return through (Result, RxJava 2, RxJava 3).
 */
public final class NetworkModule {
  /** Base address of the shop API; the environment settings decide the one used. */
  static final String API_BASE_URL = "https://mobileapp-api.shop.example/";

  /**
   * Default Gson settings; provideGsonConverterFactory takes a Gson of this type for JSON bodies.
   */
  public Gson provideGson() {
    return new Gson();
  }

  public RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
    return RxJava2CallAdapterFactory.create();
  }

  public ScalarsConverterFactory provideScalarsConverterFactory() {
    return ScalarsConverterFactory.create();
  }

  public retrofit2.converter.gson.GsonConverterFactory provideGsonConverterFactory(Gson gson) {
    return retrofit2.converter.gson.GsonConverterFactory.create(gson);
  }

  public ApiResultFactory provideApiResultFactory() {
    return new ApiResultFactory();
  }

  /**
   * With dagger's Lazy, the Auth0 client is created only on the first get(), so building the
   * authenticator does not build the client.
   */
  public AccessTokenAuthenticator createAccessTokenAuthenticator(AuthLocalSourceBridge authLocalSourceBridge,
      Lazy<Auth0Client> auth0Client, UserEventBroadcaster userEventBroadcaster) {
    return new AccessTokenAuthenticator(authLocalSourceBridge, auth0Client, userEventBroadcaster);
  }

  public ServiceErrorInterceptor createErrorCodeInterceptor(AnalyticsListener analyticsListener) {
    return new ServiceErrorInterceptor(analyticsListener);
  }

  public DeveloperInterceptor createDeveloperInterceptor(LocalConfig localConfig) {
    return new DeveloperInterceptor(localConfig);
  }

  public CacheInterceptor createLogInterceptor(LocalDataSource localDataSource) {
    return new CacheInterceptor(localDataSource);
  }

  public HeaderInterceptor createHeaderInterceptor(Application application, SessionStore sessionStore,
      PreferencesHelper preferencesHelper, EnvironmentSettings environmentSettings) {
    return new HeaderInterceptor(application, sessionStore, preferencesHelper, environmentSettings);
  }

  /**
   * OkHttp runs application interceptors in the order they were added on the way out, and in
   * reverse on the way back. The error interceptor therefore sees each request first and each
   * response last, and the header interceptor is the last of the four before the network.
   */
  public OkHttpClient createOkHttpClient(AccessTokenAuthenticator accessTokenAuthenticator,
      ServiceErrorInterceptor serviceErrorInterceptor, DeveloperInterceptor developerInterceptor,
      CacheInterceptor cacheInterceptor, HeaderInterceptor headerInterceptor) {
    // OkHttp asks the authenticator for a retried request only when a response comes back 401;
    // returning null gives up and passes the 401 on.
    return new OkHttpClient.Builder()
        .authenticator(accessTokenAuthenticator)
        .addInterceptor(serviceErrorInterceptor)
        .addInterceptor(developerInterceptor)
        .addInterceptor(cacheInterceptor)
        .addInterceptor(headerInterceptor)
        .build();
  }

  public Retrofit createRetrofit(OkHttpClient okHttpClient, ScalarsConverterFactory scalarsConverterFactory,
      retrofit2.converter.gson.GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory, ApiResultFactory apiResultFactory,
      EnvironmentSettings environmentSettings) {
    // Retrofit tries converter factories in the order they were added. Scalars comes first, so
    // String and primitive bodies stay plain text, and Gson handles the rest; Gson must stay last
    // because it accepts any type. Call adapters are also tried in order: ApiResultFactory, then
    // RxJava 2, then an RxJava 3 factory created here rather than passed in. The environment
    // settings give the base URL, with API_BASE_URL passed as the fallback; Retrofit rejects a
    // base URL that does not end in a slash.
    return new Retrofit.Builder()
        .baseUrl(EnvironmentConfigKt.orDefault(environmentSettings, API_BASE_URL))
        .client(okHttpClient)
        .addConverterFactory(scalarsConverterFactory)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(apiResultFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build();
  }
}
