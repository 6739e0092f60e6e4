/*
 * Static provider that builds the catalog repository from the remote source through the shop
 * module, and throws if the module returns null.
 */
package category;

import app.shop.di.ShopRemoteModule;

import app.remote.CategoryRemoteSource;

import dagger.internal.Preconditions;

import catalog.repository.CatalogRepository;

public final class ProvideCategoryRepositoryFactory {
  public static CatalogRepository provide(ShopRemoteModule module, CategoryRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(module.provideShopRepository(remoteSource));
  }
}
