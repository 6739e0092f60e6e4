/*
 * Passes the Retrofit instance to the module's providePaymentApi and returns the PaymentApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvidePaymentApiFactory {
  public static app.api.PaymentApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.providePaymentApi(retrofit));
  }
}
