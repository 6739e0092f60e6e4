/*
 * Passes the Retrofit instance to the module's provideDealApi and returns the DealApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideCustomerApiFactory {
  public static app.api.DealApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideDealApi(retrofit));
  }
}
