/*
 * Passes the Retrofit instance to the module's provideSalesForceApi and returns the SalesForceApi;
 * a null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideSalesForceApiFactory {
  public static app.api.SalesForceApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideSalesForceApi(retrofit));
  }
}
