package category;

import app.api.ShopApi;
import app.shop.di.ShopRemoteModule;

import catalog.CatalogRepository;

import dagger.internal.Preconditions;

public final class ProvideCategoryRemoteSourceFactory {
  public static CatalogRepository provide(ShopRemoteModule module, ShopApi shopApi) {
    return Preconditions.checkNotNullFromProvides(module.provideShopRemoteSource(shopApi));
  }
}
