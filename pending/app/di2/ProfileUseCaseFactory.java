package app.di2;

import app.repository2.SellerRepository;
import app.wishlist.domain.WishlistRepository;

import pg.c_2;
import pg.e_2;

public final class ProfileUseCaseFactory implements c_2<SellerRepository> {
  public static SellerRepository provide(UseCaseModule useCaseModule, seller.SellerRepository sellerRepository, WishlistRepository wishlistRepository) {
    // Returns the app.repository2 SellerRepository built from the seller package's
    // SellerRepository and the wishlist.
    return e_2.e(useCaseModule.createSellerProfileUseCase(sellerRepository, wishlistRepository));
  }
}
