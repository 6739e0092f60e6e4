package sale

import app.sale.SalePageEntity
import com.zaldedex.module.domain.features.category.models.Deal
import io.reactivex.Single

/**
 * The sale page and the deals of one of its lazy sections.
 */
interface SaleRepository {
    fun getSalePageContent(): Single<SalePageEntity>
    fun getSalePageSection(path: String): Single<List<Deal>>
}
