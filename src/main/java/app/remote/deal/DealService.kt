/*
 * RxJava contract for loading deals for a path and for loading product details, each delivered as
 * a Single.
 */
package app.remote.deal

import com.zaldedex.module.domain.features.category.models.Deal
import home.models.HomePageContent
import io.reactivex.Single

interface DealService {
    fun fetchDeals(path: String) : Single<List<Deal>>
    fun fetchProductDetails() : Single<HomePageContent>
}
