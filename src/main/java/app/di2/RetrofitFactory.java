package app.di2;

import app.ui.extensions.EnvironmentSettings;

import apiresult.ApiResultFactory;

import dagger.internal.Preconditions;

public final class RetrofitFactory {
  public static retrofit2.Retrofit provide(NetworkModule networkModule, okhttp3.OkHttpClient okHttpClient, retrofit2.converter.scalars.ScalarsConverterFactory scalarsConverterFactory, retrofit2.converter.gson.GsonConverterFactory gsonConverterFactory, retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory rxJava2CallAdapterFactory, ApiResultFactory apiResultFactory, EnvironmentSettings environmentSettings) {
    // Returns the retrofit2.Retrofit from createRetrofit; both converter factories, the call adapter factory,
    // ApiResultFactory and environment settings are passed straight through.
    return Preconditions.checkNotNullFromProvides(networkModule.createRetrofit(okHttpClient, scalarsConverterFactory, gsonConverterFactory, rxJava2CallAdapterFactory, apiResultFactory, environmentSettings));
  }
}
