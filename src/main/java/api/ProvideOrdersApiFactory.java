/*
 * Passes the Retrofit instance to the module's provideOrderApi and returns the OrderApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideOrdersApiFactory {
  public static app.api.OrderApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderApi(retrofit));
  }
}
