package app.di2;

import app.wishlist.domain.WishlistRepository;

import dagger.internal.Preconditions;

public final class ProfileUseCaseFactory {
  public static app.repository2.SellerRepository provide(UseCaseModule useCaseModule, seller.SellerRepositoryImpl sellerRepository, WishlistRepository wishlistRepository) {
    // Returns the seller profile use case built from the seller package's
    // SellerRepositoryImpl and the wishlist.
    return Preconditions.checkNotNullFromProvides(useCaseModule.createSellerProfileUseCase(sellerRepository, wishlistRepository));
  }
}
