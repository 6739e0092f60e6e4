package app.di2;

import app.ui.extensions.EnvironmentSettings;

import jj.s_2;

import Qi.x_2;

import mj.k_2;

import lj.a_2;

import kj.g_2;

import apiresult.ApiResultFactory;

import pg.c_2;
import pg.e_2;

public final class RetrofitFactory implements c_2<s_2> {
  public static s_2 provide(NetworkModule networkModule, x_2 okHttpClient, k_2 scalarsConverterFactory, a_2 gsonConverterFactory, g_2 rxJava2CallAdapterFactory, ApiResultFactory apiResultFactory, EnvironmentSettings environmentSettings) {
    // Returns the s_2 from createRetrofit; both converter factories, the call adapter factory,
    // ApiResultFactory and environment settings are passed straight through.
    return e_2.e(networkModule.createRetrofit(okHttpClient, scalarsConverterFactory, gsonConverterFactory, rxJava2CallAdapterFactory, apiResultFactory, environmentSettings));
  }
}
