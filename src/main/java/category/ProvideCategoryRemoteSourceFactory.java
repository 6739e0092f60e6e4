/*
 * Static provider that asks the shop module for the category remote source and throws if the
 * module returns null.
 */
package category;

import app.api.ShopApi;
import app.shop.di.ShopRemoteModule;

import app.remote.CategoryRemoteSource;

import dagger.internal.Preconditions;

public final class ProvideCategoryRemoteSourceFactory {
  public static CategoryRemoteSource provide(ShopRemoteModule module, ShopApi shopApi) {
    return Preconditions.checkNotNullFromProvides(module.provideShopRemoteSource(shopApi));
  }
}
