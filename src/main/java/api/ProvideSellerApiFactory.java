/*
 * Passes the Retrofit instance to the module's provideSellerApi and returns the SellerApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideSellerApiFactory {
  public static app.api.SellerApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideSellerApi(retrofit));
  }
}
