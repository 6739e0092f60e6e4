/*
 * Declares the contract for refreshing category data and reading deals and the category page as Rx
 * streams.
 */
package app.category

import com.zaldedex.module.domain.features.category.models.Deal
import io.reactivex.Completable
import io.reactivex.Single
import suggestion.ListEmptySuggestionVO

interface CategoryRepository {
    fun refresh(): Completable
    fun getDeals(): Single<List<Deal>>
    fun getCategoryPage(): Single<ListEmptySuggestionVO>
}
