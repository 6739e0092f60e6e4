/*
 * Passes the Retrofit instance to the module's provideEdrApi and returns the EdrApi; a null result
 * throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideEdrApiFactory {
  public static app.api.EdrApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideEdrApi(retrofit));
  }
}
