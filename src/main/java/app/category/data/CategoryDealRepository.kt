/*
 * Declares one-shot Rx lookups: a sale page entity, and a list of deals for a given path.
 */
package app.category.data

import io.reactivex.Single
import app.sale.SalePageEntity
import com.zaldedex.module.domain.features.category.models.Deal

interface CategoryDealRepository {
    fun observeFilter(): Single<SalePageEntity>
    fun observeDeals(path: String): Single<List<Deal>>
}
