/*
 * Passes the Retrofit instance to the module's provideProductListingApi and returns the
 * ProductListingApi; a null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideListingApiFactory {
  public static app.api.ProductListingApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideProductListingApi(retrofit));
  }
}
