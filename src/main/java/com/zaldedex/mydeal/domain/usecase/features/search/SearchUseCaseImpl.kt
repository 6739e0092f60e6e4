/*
 * Serves category data from search and wishlist repositories with RxJava. getDeals zips the
 * search-filter response with the wishlist IDs to tag each trending deal. refresh and
 * getCategoryPage delegate to the search repository, and getCategoryPage maps the search config
 * into suggestion view objects.
 */
package com.zaldedex.mydeal.domain.usecase.features.search

import app.category.CategoryRepository
import app.repository.SearchRepository
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.domain.features.category.models.Deal
import io.reactivex.Completable
import io.reactivex.Single
import suggestion.ListEmptySuggestionVO
import suggestion.toListEmptySuggestionVO

class SearchUseCaseImpl(
    private val searchRepository: SearchRepository,
    private val wishlistRepository: WishlistRepository
) : CategoryRepository {

    override fun getDeals(): Single<List<Deal>> {
        // zip emits once both sources have emitted and fails if either one fails.
        return Single.zip(
            searchRepository.getSearchFilters(),
            wishlistRepository.observeWishlistIds(),
            { trendingDealResponse, dealIdWishlist ->
                // Marks each trending deal with its wishlist state
                val deals = trendingDealResponse.trendingDeals
                deals.forEach { deal -> deal.updateWishlist(dealIdWishlist) }
                deals
            }
        )
    }

    /**
     * Completes or fails just as searchRepository.clearSearchHistory does.
     */
    override fun refresh(): Completable {
        // Fetches the empty-search suggestions and stores them in place of the cached ones.
        return searchRepository.clearSearchHistory()
    }

    override fun getCategoryPage(): Single<ListEmptySuggestionVO> {
        return searchRepository.getSearchConfig().map {
            it.toListEmptySuggestionVO()
        }
    }

}
