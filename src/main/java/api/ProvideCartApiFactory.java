/*
 * Passes the Retrofit instance to the module's provideCartApi and returns the CartApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideCartApiFactory {
  public static app.api.CartApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCartApi(retrofit));
  }
}
