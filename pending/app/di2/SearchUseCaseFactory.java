package app.di2;

import app.category.CategoryRepository;
import app.repository.SearchRepository;
import app.wishlist.domain.WishlistRepository;

import pg.c_2;
import pg.e_2;

public final class SearchUseCaseFactory implements c_2<CategoryRepository> {
  public static CategoryRepository provide(UseCaseModule useCaseModule, SearchRepository searchRepository, WishlistRepository wishlistRepository) {
    // Returns the CategoryRepository from createSearchUseCase, given the search and wishlist
    // repositories.
    return e_2.e(useCaseModule.createSearchUseCase(searchRepository, wishlistRepository));
  }
}
