/*
 * Passes the Retrofit instance to the module's provideHomeApi and returns the HomeApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideHomeApiFactory {
  public static app.api.HomeApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideHomeApi(retrofit));
  }
}
