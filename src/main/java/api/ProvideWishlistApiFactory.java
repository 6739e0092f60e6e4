/*
 * Passes the Retrofit instance to the module's provideWishlistApi and returns the WishlistApi; a
 * null result throws.
 */
package api;

import app.api.RetrofitServicesModule;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideWishlistApiFactory {
  public static app.wishlist2.WishlistApi provide(RetrofitServicesModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideWishlistApi(retrofit));
  }
}
