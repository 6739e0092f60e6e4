/*
 * Passes the Retrofit instance to the module's provideCheckoutApi and returns the CheckoutApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideCheckoutApiFactory {
  public static app.api.CheckoutApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCheckoutApi(retrofit));
  }
}
