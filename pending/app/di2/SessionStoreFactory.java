package app.di2;

import apiresult.ApiResultFactory;

import pg.c_2;
import pg.e_2;

public final class SessionStoreFactory implements c_2<ApiResultFactory> {
  public static ApiResultFactory provide(NetworkModule networkModule) {
    // Supplies the ApiResultFactory from provideApiResultFactory; needs no other inputs.
    return e_2.e(networkModule.provideApiResultFactory());
  }
}
