/*
 * Passes the Retrofit instance to the module's provideSearchApi and returns the SearchApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideSearchApiFactory {
  public static app.api.SearchApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchApi(retrofit));
  }
}
