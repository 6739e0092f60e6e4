/*
 * Passes the Retrofit instance to the module's provideCmsApi and returns the CmsApi; a null result
 * throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideSaleApiFactory {
  public static app.api.CmsApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideCmsApi(retrofit));
  }
}
