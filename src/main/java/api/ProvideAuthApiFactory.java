/*
 * Passes the Retrofit instance to the module's provideBaseplateApi and returns it as UserApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideAuthApiFactory {
  public static app.api.UserApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideBaseplateApi(retrofit));
  }
}
