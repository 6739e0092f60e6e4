/*
 * Returns the CategoryRepository that UseCaseModule.createSearchUseCase builds from the
 * SearchRepository and the WishlistRepository, passed in that order; a null result from the module
 * throws NullPointerException.
 */
package app.di2;

import app.category.CategoryRepository;
import app.repository.SearchRepository;
import app.wishlist.domain.WishlistRepository;

import dagger.internal.Preconditions;

public final class SearchUseCaseFactory {
  public static CategoryRepository provide(UseCaseModule useCaseModule, SearchRepository searchRepository, WishlistRepository wishlistRepository) {
    return Preconditions.checkNotNullFromProvides(useCaseModule.createSearchUseCase(searchRepository, wishlistRepository));
  }
}
