/*
 * Passes the Retrofit instance to the module's provideCouponApi and returns the CouponApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideConfirmOrderApiFactory {
  public static app.api.CouponApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCouponApi(retrofit));
  }
}
