/*
 * Passes the Retrofit instance to the module's provideShopApi and returns the ShopApi; a null
 * result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideCategoryApiFactory {
  public static app.api.ShopApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideShopApi(retrofit));
  }
}
