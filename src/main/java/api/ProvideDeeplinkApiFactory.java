/*
 * Passes the Retrofit instance to the module's provideDeeplinkApi and returns the DeeplinkApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideDeeplinkApiFactory {
  public static app.api.DeeplinkApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideDeeplinkApi(retrofit));
  }
}
