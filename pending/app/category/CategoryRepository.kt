package app.category

import com.zaldedex.module.domain.features.category.models.Deal
import rg.a_2
import rg.r_2
import suggestion.ListEmptySuggestionVO

/**
 * Deals and the category page are read separately, and refresh is its own call.
 */
interface CategoryRepository {
    fun refresh(): a_2
    fun getDeals(): r_2<List<Deal>>
    fun getCategoryPage(): r_2<ListEmptySuggestionVO>
}
