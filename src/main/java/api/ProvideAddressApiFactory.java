/*
 * Passes the Retrofit instance to the module's provideAddressBookApi and returns the
 * AddressBookApi; a null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideAddressApiFactory {
  public static app.api.AddressBookApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAddressBookApi(retrofit));
  }
}
