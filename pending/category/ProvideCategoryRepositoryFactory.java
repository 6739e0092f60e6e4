package category;

import app.shop.di.ShopRemoteModule;

import catalog.CatalogRepository;

import dagger.internal.Preconditions;

import repository.ShopRepository;

public final class ProvideCategoryRepositoryFactory {
  public static ShopRepository provide(ShopRemoteModule module, CatalogRepository remoteSource) {
    return Preconditions.checkNotNullFromProvides(module.provideShopRepository(remoteSource));
  }
}
