package app.di2;

import app.category.service.ProductListingService;
import app.repository2.ProductListingRepository;
import app.wishlist.domain.WishlistRepository;

import pg.c_2;
import pg.e_2;

public final class WishlistUseCaseFactory implements c_2<ProductListingRepository> {
  public static ProductListingRepository provide(UseCaseModule useCaseModule, ProductListingService productListingService, WishlistRepository wishlistRepository) {
    // Returns the ProductListingRepository from createGetProductListingUseCase, which receives
    // both the listing service and the wishlist repository.
    return e_2.e(useCaseModule.createGetProductListingUseCase(productListingService, wishlistRepository));
  }
}
