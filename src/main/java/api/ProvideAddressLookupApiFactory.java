/*
 * Passes the Retrofit instance to the module's provideAddressApi and returns the AddressApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideAddressLookupApiFactory {
  public static app.api.AddressApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAddressApi(retrofit));
  }
}
