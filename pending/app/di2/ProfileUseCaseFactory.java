package app.di2;

import app.wishlist.domain.WishlistRepository;

import dagger.internal.Preconditions;

public final class ProfileUseCaseFactory {
  public static usecases.SellerProfileUseCase provide(UseCaseModule useCaseModule, seller.SellerRepository sellerRepository, WishlistRepository wishlistRepository) {
    // Returns the usecases.SellerProfileUseCase built from the seller package's
    // SellerRepository and the wishlist.
    return Preconditions.checkNotNullFromProvides(useCaseModule.createSellerProfileUseCase(sellerRepository, wishlistRepository));
  }
}
