/*
 * Passes the Retrofit instance to the module's provideReviewsApi and returns the ReviewsApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideProductApiFactory {
  public static app.api.ReviewsApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideReviewsApi(retrofit));
  }
}
