/*
 * Passes the Retrofit instance to the module's provideAppStatusApi and returns the AppStatusApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideAppStatusApiFactory {
  public static app.api.AppStatusApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAppStatusApi(retrofit));
  }
}
