package app.di2;

import app.repository2.SellerRepository;
import app.wishlist.domain.WishlistRepository;

import dagger.internal.Preconditions;

public final class ProfileUseCaseFactory {
  public static SellerRepository provide(UseCaseModule useCaseModule, seller.SellerRepository sellerRepository, WishlistRepository wishlistRepository) {
    // Returns the app.repository2 SellerRepository built from the seller package's
    // SellerRepository and the wishlist.
    return Preconditions.checkNotNullFromProvides(useCaseModule.createSellerProfileUseCase(sellerRepository, wishlistRepository));
  }
}
