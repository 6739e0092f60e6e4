/*
 * Returns the ProductListingRepository that UseCaseModule.createGetProductListingUseCase builds
 * from the ProductListingService and the WishlistRepository, passed in that order; it throws
 * NullPointerException if the module returns null instead of injecting it.
 */
package app.di2;

import app.category.service.ProductListingService;
import app.repository2.ProductListingRepository;
import app.wishlist.domain.WishlistRepository;

import dagger.internal.Preconditions;

public final class WishlistUseCaseFactory {
  public static ProductListingRepository provide(UseCaseModule useCaseModule, ProductListingService productListingService, WishlistRepository wishlistRepository) {
    return Preconditions.checkNotNullFromProvides(useCaseModule.createGetProductListingUseCase(productListingService, wishlistRepository));
  }
}
