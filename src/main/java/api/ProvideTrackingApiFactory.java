/*
 * Passes the Retrofit instance to the module's provideTrackingApi and returns the TrackingApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideTrackingApiFactory {
  public static app.api.TrackingApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideTrackingApi(retrofit));
  }
}
